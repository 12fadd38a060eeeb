/*
 * Lets the user choose a crop rectangle over the displayed bitmap and cuts that region out on
 * confirm. initView builds the ratio list and scratch geometry, markPending resets cropRect to
 * listener.bitmapRect, and applyRatio sets a fixed or free aspect. onTouchEvent hit-tests the
 * corner handles through updateHandle, which fills handleRect, dragBounds and, for fixed ratios,
 * the diagonal anchors, and then moves a corner or the whole rect while dragging. onDraw dims the
 * area outside the rect and draws handles and a thirds grid. onConfirm maps cropRect through the
 * matrix from listener.invertMatrix and copies that region into a new committed bitmap.
 */
package com.ralbenex.freepaint.weldania.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbenex.freepaint.BaseApp;
import com.ralbenex.freepaint.R;

import app.editing.EditingController;

import app.filters.CanvasPool;

import app.weldania.filter.CuttingRatioAdapter;

import listeners.ItemClickCallback;

import logging.DebugLog;

import events.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public class PhotoTailoringController extends PhotoBaseController {
    @BindView(R.id.rv_cutting_ratio)
    public RecyclerView recyclerView;


    public CuttingRatioAdapter ratioAdapter;
    /**
     * True while any aspect is allowed. A positive ratio in applyRatio makes it false, which turns
     * on diagonal projection in onTouchEvent.
     */
    public boolean freeRatio;

    /**
     * Half-side of each square hit area; a corner drag keeps the rect at least two margins wide
     * and tall.
     */
    public float handleMargin;
    /**
     * Scratch rect rewritten by each updateHandle call, so only the latest call's corner is in it.
     */
    public RectF handleRect;
    /**
     * Area the touch point may reach during a drag, set on ACTION_DOWN from the rect as it was
     * then.
     */
    public RectF dragBounds;
    /**
     * Same coordinate space as listener.bitmapRect; onConfirm compares the two for equality.
     */
    public RectF cropRect;

    /**
     * Last touch point. Each center drag offsets the rect by the distance from it and then moves
     * it.
     */
    public PointF downPoint;

    /**
     * Dragged corner and its opposite at touch-down; the line through them is the fixed-ratio
     * diagonal.
     */
    public PointF anchorStart, anchorEnd;

    public PointF projectedPoint;

    /**
     * 0 none, 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left, 5 whole rect.
     */
    public int activeHandle;
    /**
     * Gates onDraw: false after initView until markPending(true).
     */
    public boolean active;

    public PhotoTailoringController(View parentView) {
        super(parentView);
    }

    //region Override

    @Override
    public final int getLayoutId() {
        return R.id.tool_tailoring_inflated;
    }

    @Override
    public final int getTitleResId() {
        return R.string.label_tailoring;
    }

    @Override
    public final int getStubId() {
        return R.id.tool_tailoring_stub;
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void markPending(boolean isPending) {
        super.markPending(isPending);
        if (isPending) {
            // Each start begins uncropped.
            cropRect = new RectF(listener.bitmapRect);

            active = true;
            listener.reset();
        }
    }

    @Override
    public final void initView(EditingController editingController) {
        active = false;
        super.initView(editingController);

        PreferenceManager.getDefaultSharedPreferences(BaseApp.instance);
        try {
            SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException unused) {
        }
        freeRatio = true;
        Objects.requireNonNull(listener);
        // Hit squares are 80 wide, and no corner drag can shrink the rect below 80 per side.
        handleMargin = 40f;
        handleRect = new RectF();
        dragBounds = new RectF();


        cropRect = new RectF(listener.bitmapRect);
        downPoint = new PointF();
        anchorStart = new PointF();
        anchorEnd = new PointF();
        projectedPoint = new PointF();

        // 剪裁比例模型数据
        DebugLog.log("\u88c1\u526a\u63a7\u5236\u5668\u2014\u2014init====");
        Bitmap bitmap = listener.bitmap;
        ratioAdapter = new CuttingRatioAdapter(bitmap);
        Context context = listener.context;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // 剪裁比例布局
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(ratioAdapter);
        // 剪裁比例条目点击监听器
        ratioAdapter.itemClickListener = new ItemClickCallback(this, 5);
        listener.reset();


    }

    @Override
    public final void dismiss() {
        // handleRect, dragBounds, the points and the adapter are re-created only in initView;
        // cropRect also comes back in markPending.
        ratioAdapter = null;
        handleRect = null;
        dragBounds = null;
        cropRect = null;

        downPoint = null;
        anchorStart = null;
        anchorEnd = null;
        projectedPoint = null;
        super.dismiss();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (listener == null) {
            return false;
        }

        // cx and cy are the raw touch. ox and oy are the point applied to a corner, replaced by
        // the diagonal projection when the ratio is fixed.
        float cx = event.getX();
        float cy = event.getY();
        float ox = cx, oy = cy;
        int action = event.getActionMasked();
        switch (action) {

            case MotionEvent.ACTION_MOVE: {

                DebugLog.log("action_move---" + activeHandle);

                switch (activeHandle) {

                    case 0: {
                        break;
                    }

                    case 5: {
                        DebugLog.log("mode----center");
                        // Clamping the touch into dragBounds keeps the whole rect inside
                        // bitmapRect.
                        if (!dragBounds.contains(cx, cy)) {
                            // 在拖动范围之外
                            if (cx < dragBounds.left) {
                                cx = dragBounds.left;
                            } else if (cx > dragBounds.right) {
                                cx = dragBounds.right;
                            }
                            if (cy < dragBounds.top) {
                                cy = dragBounds.top;
                            } else if (cy > dragBounds.bottom) {
                                cy = dragBounds.bottom;
                            }
                        }
                        // 偏移截取范围
                        cropRect.offset(cx - downPoint.x, cy - downPoint.y);
                        // downPoint follows the clamped point, so a finger that overshot an edge
                        // moves nothing until it is back inside the bounds.
                        downPoint.set(cx, cy);
                        listener.reset();
                        break;
                    }
                    // 其他镂空区域滑动其他四个端点
                    default: {
                        DebugLog.log("mode----not-center");
                        float l = cropRect.left;
                        float t = cropRect.top;
                        float r = cropRect.right;
                        float b = cropRect.bottom;

                        if (!freeRatio) {
                            // 固定比例：将触点投影到对角线上
                            downPoint.set(cx, cy);

                            // Finds the foot of the perpendicular from the touch to the anchor
                            // line. Anchors (0,0) and (100,100) give k2 = 1; touch (80,60) gives
                            // p4.x = (0 + 80 + 60 - 0) / 2 = 70 and p4.y = -(70 - 80) + 60 = 70.
                            PointF p1 = anchorStart, p2 = anchorEnd, p3 = downPoint, p4 = projectedPoint;
                            double k2;
                            try {
                                double denominator = (double) p2.x - (double) p1.x;
                                if ((double) p1.x == (double) p2.x) {
                                    throw new Exception("Slope is not existence,and div by zero!");
                                }
                                k2 = ((double) p2.y - (double) p1.y) / denominator;
                            } catch (Exception e) {
                                k2 = 0.0d;
                            }

                            // A zero slope, which includes equal anchor x values caught above,
                            // keeps the touch x and the anchor y.
                            if (k2 == 0) {
                                p4.x = p3.x;
                                p4.y = p1.y;
                            } else {
                                p4.x = (float) (((k2 * p1.x + p3.x / k2 + p3.y - p1.y) / (k2 + 1 / k2)));
                                p4.y = (float) ((-1.0 / k2) * (p4.x - p3.x) + p3.y);
                            }
                            ox = p4.x;
                            oy = p4.y;
                        }
                        // Out of range, a fixed ratio skips this move entirely (the break leaves
                        // the inner switch before reset), while a free ratio clamps.
                        if (!dragBounds.contains(ox, oy)) {
                            // 在拖动范围之外
                            if (!freeRatio) {
                                break;
                            }
                            if (ox < dragBounds.left) {
                                ox = dragBounds.left;
                            } else if (ox > dragBounds.right) {
                                ox = dragBounds.right;
                            }
                            if (oy < dragBounds.top) {
                                oy = dragBounds.top;
                            } else if (oy > dragBounds.bottom) {
                                oy = dragBounds.bottom;
                            }
                        }

                        // Each handle moves its own corner and keeps the opposite one in place.
                        switch (activeHandle) {

                            case 1: {
                                cropRect.set(ox, oy, r, b);
                                break;
                            }

                            case 2: {
                                cropRect.set(l, oy, ox, b);
                                break;
                            }

                            case 3: {
                                cropRect.set(l, t, ox, oy);
                                break;
                            }

                            case 4: {
                                cropRect.set(ox, t, r, oy);
                                break;
                            }
                        }
                        listener.reset();
                        break;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {

                DebugLog.log("action_down---");

                // Corners are tested 1 to 4 and the first hit wins. Its updateHandle call leaves
                // dragBounds and the anchors set for that corner.
                activeHandle = 0;

                for (int i = 1; i <= 4; i++) {

                    updateHandle(i, true, 1f);
                    if (handleRect.contains(cx, cy)) {
                        activeHandle = i;
                        break;
                    }
                }

                // A touch inside the rect but off the handles drags the whole rect, with
                // dragBounds shifted by the touch's distance from each edge. bitmapRect.left 0,
                // cropRect.left 100 and touch x 150 give a left bound of 50; moving the touch to
                // 50 puts the rect's left edge at 0.
                if (activeHandle == 0 && cropRect.contains(cx, cy)) {
                    activeHandle = 5;

                    dragBounds.set(
                            listener.bitmapRect.left + (cx - cropRect.left),
                            listener.bitmapRect.top + (cy - cropRect.top),
                            listener.bitmapRect.right + cx - cropRect.right,
                            listener.bitmapRect.bottom + cy - cropRect.bottom);
                }

                // Saved on every down, misses included.
                downPoint.set(cx, cy);
                break;
            }


            case MotionEvent.ACTION_UP: {
                DebugLog.log("action_up----");
                // Lifting ends the drag, so the next move needs a fresh down.
                activeHandle = 0;
                break;
            }
        }
        // Returns false whatever was handled.
        return false;
    }

    /**
     * With dragRange false it skips the bounds and anchors, so onDraw can call it without
     * disturbing a drag. handleTouchRatio scales the square: 1 for hit tests and 0.6 for drawing.
     */
    public final void updateHandle(int handle, boolean dragRange, float handleTouchRatio) {
        // 当前拖动的角
        float cx = 0f;
        float cy = 0f;
        // 对角
        float oppositeX = 0f;
        float oppositeY = 0f;
        // 拖动范围
        float min_x = 0f;
        float max_x = 0f;
        float min_y = 0f;
        float max_y = 0f;

        switch (handle) {

            case 1: {
                cx = cropRect.left;
                cy = cropRect.top;

                oppositeX = cropRect.right;
                oppositeY = cropRect.bottom;

                min_x = listener.bitmapRect.left;
                min_y = listener.bitmapRect.top;

                // The corner may reach the bitmap edge but stays two margins from its opposite;
                // cropRect.right 300 with margin 40 caps the top-left x at 220.
                max_x = oppositeX - 2 * handleMargin;
                max_y = oppositeY - 2 * handleMargin;
                break;
            }

            case 2: {
                cx = cropRect.right;
                cy = cropRect.top;

                oppositeX = cropRect.left;
                oppositeY = cropRect.bottom;

                max_x = listener.bitmapRect.right;
                min_y = listener.bitmapRect.top;

                min_x = oppositeX + 2 * handleMargin;
                max_y = oppositeY - 2 * handleMargin;
                break;
            }

            case 3: {
                cx = cropRect.right;
                cy = cropRect.bottom;

                oppositeX = cropRect.left;
                oppositeY = cropRect.top;

                max_x = listener.bitmapRect.right;
                max_y = listener.bitmapRect.bottom;

                min_x = oppositeX + 2 * handleMargin;
                min_y = oppositeY + 2 * handleMargin;
                break;
            }

            case 4: {
                cx = cropRect.left;
                cy = cropRect.bottom;

                oppositeX = cropRect.right;
                oppositeY = cropRect.top;

                min_x = listener.bitmapRect.left;
                max_y = listener.bitmapRect.bottom;

                max_x = oppositeX - 2 * handleMargin;
                min_y = oppositeY + 2 * handleMargin;
            }
        }

        if (dragRange) {
            // 非自由比例
            if (!freeRatio) {
                // anchorPointStart
                anchorStart.set(cx, cy);
                // anchorPointEnd
                anchorEnd.set(oppositeX, oppositeY);
            }
            // dragRange
            dragBounds.set(min_x, min_y, max_x, max_y);
        }
        // handleRect
        handleRect.set(cx - handleMargin * handleTouchRatio, cy - handleMargin * handleTouchRatio,
                cx + handleMargin * handleTouchRatio, cy + handleMargin * handleTouchRatio);
    }

    public final void applyRatio(float ratio) {
        // A non-positive ratio means free; otherwise ratio is width over height.
        if (ratio <= 0) {
            freeRatio = true;
            cropRect.set(listener.bitmapRect);

        } else {
            freeRatio = false;

            float width = listener.bitmapRect.width();
            float height = listener.bitmapRect.height();
            // Finds the largest rect of that ratio that fits bitmapRect's size: 400 by 300 at
            // ratio 1 gives 300 by 300, and at ratio 2 gives 400 by 200.
            if (width >= height * ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }

            // Centered in viewRect, not bitmapRect. A viewRect of 500 by 600 with 300 by 300 gives
            // left 100 and top 150.
            float left = (listener.viewRect.width() - width) / 2f;
            float top = (listener.viewRect.height() - height) / 2f;
            cropRect.set(left, top, left + width, top + height);
        }
        listener.reset();
    }


    //region onDraw

    @Override
    public final void onDraw(Canvas canvas, Paint paint) {
        if (!active) {
            return;
        }

        canvas.save();

        // The clip excludes cropRect, so the translucent fill dims only the outside.
        canvas.clipRect(cropRect, Region.Op.DIFFERENCE);

        paint.setAlpha(100);
        canvas.drawRect(listener.bitmapRect, paint);
        // Alpha is set to 255 rather than to its earlier value.
        paint.setAlpha(255);
        canvas.restore();


        // 设置颜色
        int oldColor = paint.getColor();
        paint.setColor(Color.rgb(0, 191, 255));
        // 四个角的拖动表示圆圈
        for (int i = 1; i <= 4; i++) {
            // 0.6 of margin 40 gives circles 48 wide.
            updateHandle(i, false, 0.6f);
            canvas.drawOval(handleRect, paint);
        }
        // 恢复之前的颜色
        paint.setColor(oldColor);

        oldColor = paint.getColor();
        float lineWidth = paint.getStrokeWidth();
        paint.setStrokeWidth(5);
        paint.setColor(Color.rgb(0, 191, 255));

        float hSpace = cropRect.width() / 3f;
        float vSpace = cropRect.height() / 3f;

        // i from 0 to 3 draws four lines per direction, edges included, splitting the rect into
        // thirds.
        for (int i = 0; i < 4; i++) {
            canvas.drawLine(cropRect.left, cropRect.top + vSpace * i, cropRect.right, cropRect.top + vSpace * i, paint);
            canvas.drawLine(cropRect.left + hSpace * i, cropRect.top, cropRect.left + hSpace * i, cropRect.bottom, paint);
        }
        // 恢复之前画笔的宽度
        paint.setStrokeWidth(lineWidth);
        // 恢复之前的颜色
        paint.setColor(oldColor);
    }
    //endregion

    @Override
    public final void onClose(View v) {
        if (PhotoBaseController.animating) {
            return;
        }
        dismiss();
    }

    @Override
    public final void onConfirm(View v) {
        // At a startCount of 3 or more it only posts event 2014, without cropping or dismissing.
        if (BaseApp.startCount >= 3) {
            EventBus.getDefault().post(new MessageEvent(2014));
        } else {
            // With no bitmap, or an untouched rect, it closes without producing a new bitmap.
            if (listener == null || listener.bitmap == null || cropRect.equals(listener.bitmapRect)) {
                dismiss();

            } else {
                Matrix matrix = new Matrix();
                listener.invertMatrix(matrix);
                // Copies the rect so that mapRect leaves cropRect unchanged.
                RectF clipRect = new RectF(cropRect);
                matrix.mapRect(clipRect);


                Canvas canvas = CanvasPool.obtain();
                canvas.setDrawFilter(listener.drawFilter);
                // Sizes are truncated to int, so 199.7 becomes 199; the source rect edges are
                // truncated the same way.
                Bitmap bitmap = Bitmap.createBitmap((int)clipRect.width(), (int)clipRect.height(), listener.bitmap.getConfig());
                canvas.setBitmap(bitmap);
                canvas.drawBitmap(listener.bitmap,
                        new Rect((int)clipRect.left, (int)clipRect.top, (int)clipRect.right, (int)clipRect.bottom),
                        new RectF(0, 0, clipRect.width(), clipRect.height()),
                        listener.paint);
                listener.commitBitmap(bitmap);
                listener.setPendingBitmap(bitmap);
                CanvasPool.recycle(canvas);
                // Counted only after a crop is committed.
                BaseApp.startCount++;
            }
            dismiss();
        }
    }
    //endregion

    @OnClick(R.id.iv_switch)
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_switch) {
            // 剪裁比例长宽互换
            ratioAdapter.flipped = !ratioAdapter.flipped;
            // Every row is refreshed so it redraws with the new flipped flag, and then the
            // selected ratio is applied again.
            int itemCount = ratioAdapter.getItemCount();
            ratioAdapter.notifyItemRangeChanged(0, itemCount, null);
            // 交换长宽比例获取应用比例
            applyRatio(ratioAdapter.getRatioAt(ratioAdapter.selectedPosition));
        }
    }


}
