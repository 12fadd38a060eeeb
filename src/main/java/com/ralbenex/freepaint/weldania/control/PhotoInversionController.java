/*
 * Drives the mirror tool. A horizontal list of mirror modes and a bottom seekbar edit a
 * MirrorState, and dragging on the image moves the mirror offset within bounds. initView creates
 * the points, the state and the adapter, and wires the seekbar and the adapter to handlers that
 * receive this controller, so it must run before any touch event. Each move scales the finger's
 * travel to the offset range, clamps it, shows the result on the seekbar and passes the state to
 * listener.applyFilter. Closing cancels editing, and confirming posts a hide event and finishes
 * editing with a callback.
 */
package com.ralbenex.freepaint.weldania.control;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.seekbar.RangeSeekBar;
import com.ralbenex.freepaint.weldania.view.TextSeekbar;

import app.editing.EditingController;

import app.weldania.filter.InversionModeAdapter;

import app.filters.EventDispatcher;

import app.callbacks.CallbackHandler;

import listeners.InversionCallback;
import listeners.InversionRangeListener;

import mirror.MirrorState;

/**
 * 图片镜像控制器
 */
public class PhotoInversionController extends PhotoBaseController {
    @BindView(R.id.rv_inversion_mode)
    public RecyclerView recyclerView;

    /**
     * Offset limits in the order x min, x max, y min, y max; touch moves change nothing while this
     * is null or has fewer than four entries.
     */
    public float[] bounds;

    public TextSeekbar bottomSeekbar;

    public InversionModeAdapter modeAdapter;

    public MirrorState mirrorState;

    public PointF lastPoint, currentPoint;

    /**
     * Set when a range-mode update puts offsetX above offsetY.
     */
    public boolean reverse;


    @Override
    public int getLayoutId() {
        return R.id.tool_image_inversion_inflated;
    }

    @Override
    public int getStubId() {
        return R.id.tool_image_inversion_stub;
    }

    @Override
    public int getTitleResId() {
        return R.string.label_mirror;
    }

    public PhotoInversionController(View rootView) {
        super(rootView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In mode 0, touches are not consumed and the offset stays where it is.
        if (mirrorState.mode == 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // currentPoint holds the latest touch and lastPoint the one before it, so each move
                // applies only the change since the previous event.
                lastPoint.set(currentPoint);
                currentPoint.set(x, y);
                // An axis whose bound span is zero keeps an offset of 0 rather than the state's
                // current value.
                float offsetX = 0, offsetY = 0;
                if (bounds == null || bounds.length < 4) {
                    break;
                }
                if (bounds[1] - bounds[0] != 0) {
                    float moveX = currentPoint.x - lastPoint.x;
                    // A drag across the whole bitmap width moves the offset across the whole x
                    // span; with bounds -1 to 1 on a 500px-wide rect, a 50px drag adds 2 * 50 /
                    // 500 = 0.2.
                    float sx = (bounds[1] - bounds[0]) * moveX / listener.bitmapRect.width();
                    offsetX = mirrorState.offset.x + sx;
                    if (offsetX < bounds[0]) {
                        offsetX = bounds[0];
                    } else if (offsetX > bounds[1]) {
                        offsetX = bounds[1];
                    }
                }
                if (bounds[3] - bounds[2] != 0) {
                    float moveY = currentPoint.y - lastPoint.y;
                    float sy = (bounds[3] - bounds[2]) * moveY / listener.bitmapRect.height();
                    offsetY = mirrorState.offset.y + sy;
                    if (offsetY < bounds[2]) {
                        offsetY = bounds[2];
                    } else if (offsetY > bounds[3]) {
                        offsetY = bounds[3];
                    }
                }
                // The seekbar and the filter are updated only when the clamped offset really
                // changed, so a drag pinned at a bound does no work.
                if (offsetX != mirrorState.offset.x || offsetY != mirrorState.offset.y) {
                    // A single-thumb seekbar shows the y offset when the x span is empty and the x
                    // offset otherwise; a range seekbar shows both, with x on the first thumb.
                    if (bottomSeekbar.getSeekBar().getSeekBarMode() == RangeSeekBar.SEEKBAR_MODE_SINGLE) {
                        if (bounds[0] == bounds[1]) {
                            bottomSeekbar.setProgress(offsetY);
                        } else {
                            bottomSeekbar.setProgress(offsetX);
                        }
                    } else {
                        reverse = offsetX > offsetY;
                        bottomSeekbar.setProgressRange(offsetX, offsetY);
                    }
                    mirrorState.setOffset(offsetX, offsetY);
                    listener.applyFilter(mirrorState);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Touch-down only records the start point, so the first move measures from it
                // rather than from the previous gesture's last point.
                currentPoint.set(x, y);
                break;

        }
        // Every event is consumed whenever the mode isn't 0, including events that change nothing.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint) {

    }

    @Override
    public void refresh() {

    }


    @Override
    public void markPending(boolean pending) {
        super.markPending(pending);
        if (pending) {
            listener.enableEditing();
        }
    }

    @Override
    public void initView(EditingController controller) {
        super.initView(controller);
        // The seekbar is looked up from the root view each time the view is initialized and set to
        // two-thumb range mode with two-decimal indicators.
        bottomSeekbar = rootView.findViewById(R.id.tsb_bottom);
        bottomSeekbar.setIndicatorShowMode(0);
        bottomSeekbar.setShowTitle(false);
        bottomSeekbar.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_RANGE);
        bottomSeekbar.setIndicatorTextDecimalFormat("0.00");

        lastPoint = new PointF();
        currentPoint = new PointF();
        mirrorState = new MirrorState();
        modeAdapter = new InversionModeAdapter(listener.context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(listener.context, RecyclerView.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(modeAdapter);
        modeAdapter.onItemClickListener = new CallbackHandler(this, 6);

        bottomSeekbar.setOnRangeChangedListener(new InversionRangeListener(this));
        bottomSeekbar.getSeekBar().setOnChangeListener(new InversionCallback(this));

    }


    @Override
    public void onClose(View v) {
        if (animating) {
            return;
        }
        // Unlike onConfirm, closing cancels editing and then dismisses right away.
        listener.cancelEditing();
        dismiss();
    }

    @Override
    public void onConfirm(View v) {
        if (animating) {
            return;
        }
        EventDispatcher.postHideEvent();
        listener.finishEditing(true, new InversionCallback(this));
    }

    @Override
    public void dismiss() {
        // After the base dismiss, the listeners are removed, the seekbar goes back to single mode
        // and is hidden, and the field is nulled, so bottomSeekbar stays null until initView runs
        // again.
        super.dismiss();
        bottomSeekbar.setOnRangeChangedListener(null);
        bottomSeekbar.getSeekBar().setOnChangeListener(null);
        bottomSeekbar.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_SINGLE);
        if (bottomSeekbar.getVisibility() == View.VISIBLE) {
            bottomSeekbar.setVisibility(View.GONE);
        }
        bottomSeekbar = null;
    }

}
