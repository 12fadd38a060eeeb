/*
 * Runs a color-brush tool over the image held by listener: the whole picture is shown through a
 * color-matrix filter, and strokes paint an alpha-only mask that cuts the filter away there.
 * unmarkPending(true) must run first, since it builds the paints, paths, bitmaps and animator and
 * sets mReady; until then onTouchEvent and onDraw do nothing. Touches grow mTouchPath in view
 * coordinates, and each onDraw maps that path into bitmap coordinates, adds it to or erases it
 * from the mask, and swaps the mask with mTempBitmap. onConfirm bakes the same layering into a new
 * full-size bitmap, and dismiss releases everything.
 */
package com.ralbenex.freepaint.weldania.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.view.TextSeekbar;

import app.editing.EditingController;
import app.filters.CanvasPool;
import app.filters.ViewAnimator;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import toast.ShowToastTask;

import toast.ToastUtils;

/**
 * State is shared between onTouchEvent, onDraw and onClick through the public fields below, none
 * of which are built until unmarkPending(true) runs.
 */
public class PhotoColorBrushController extends PhotoBaseController {

    // 最近的触点
    public PointF mLastTouch;

    // 颜色矩阵
    public ColorMatrix mColorMatrix;

    // 原图的彩色滤镜
    public ColorMatrixColorFilter mColorFilter;

    // 存放沿手指轨迹生成的 Path
    public Path mTouchPath;

    // 存放经坐标变化后的最终 Path
    public Path mFinalPath;

    // 画笔涂抹区域的遮罩（涂抹处去掉滤镜）
    public Bitmap mMaskBitmap;

    // 临时图片，用于与遮罩交换
    public Bitmap mTempBitmap;

    // 坐标变换后的触摸范围
    public RectF mPaintRect;

    /**
     * 画笔
     */
    public Paint mPaint;

    // 画笔是否有混合效果
    public boolean mBlend;

    // 画笔半径
    public float mRadius;

    // 矩阵
    public Matrix mMatrix;

    // 画笔的混合模式
    public PorterDuffXfermode mEraseMode;

    // 触摸范围
    public RectF mTouchRect;

    // 初始化完毕
    public boolean mReady;

    // 已触摸标识
    public boolean mTouched;

    // 当前滤镜索引
    public int mEffectIndex;

    /**
     * Brush size slider; unmarkPending sets its range to 20 to 60 and its start to 40, and its
     * left progress is copied into mRadius.
     */
    @BindView(R.id.tsb_brush_size)
    public TextSeekbar tsbBrushSize;

    /**
     * Used only as a 1.5 second timer for the ring around the finger: no update listener is
     * attached, and its end callback clears mTouched.
     */
    public ValueAnimator mValueAnimator;

    public PhotoColorBrushController(View rootView) {
        super(rootView);
    }

    /**
     * Only delegates to the base controller; brush state is built later, in unmarkPending.
     */
    @Override
    public final void initView(EditingController controller) {
        super.initView(controller);
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final int getStubId() {
        return R.id.tool_color_brush_stub;
    }

    @Override
    public final int getLayoutId() {
        return R.id.tool_color_brush_inflated;
    }

    /**
     * Shows both side tool buttons in their unselected look, the same look onClick restores when
     * erase mode is turned off.
     */
    @Override
    public final boolean shouldShowTools() {
        ivLeftTool.setVisibility(View.VISIBLE);
        ivRightTool.setVisibility(View.VISIBLE);

        ivLeftTool.setImageResource(R.drawable.ic_erase_unselect);
        ivRightTool.setImageResource(R.drawable.ic_brush_unselect);
        return true;
    }

    /**
     * A call with fromUser false only clears pending; a call with true builds all brush state from
     * the current listener bitmap and allocates fresh bitmaps and a new animator each time.
     */
    @Override
    public final void unmarkPending(boolean fromUser) {
        if (!fromUser) {
            pending = false;
        }

        // 初始化画笔与滤镜
        if (fromUser) {
            mLastTouch = new PointF(listener.bitmapRect.centerX(), listener.bitmapRect.centerY());
            // 初始化灰度设置
            mColorMatrix = new ColorMatrix();
            // Saturation 0 is the grayscale matrix, which is filter 1 in onClick's cycle.
            mColorMatrix.setSaturation(0);

            mColorFilter = new ColorMatrixColorFilter(mColorMatrix);

            // 画笔遮罩与临时图片
            mMaskBitmap = Bitmap.createBitmap(listener.bitmap.getWidth(), listener.bitmap.getHeight(),
                Bitmap.Config.ALPHA_8);
            // Both are ALPHA_8 at the bitmap's own pixel size, not the view size, so strokes must
            // be mapped out of view coordinates before reaching them.
            mTempBitmap = Bitmap.createBitmap(listener.bitmap.getWidth(), listener.bitmap.getHeight(),
                Bitmap.Config.ALPHA_8);

            mFinalPath = new Path();
            mTouchPath = new Path();
            mMatrix = new Matrix();
            // DST_OUT keeps the destination only where the source is transparent, so drawing the
            // mask with it removes the filtered copy wherever the mask has alpha.
            mEraseMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            mTouchRect = new RectF();

            // Opaque white stroke; on an ALPHA_8 target only its full alpha counts, and the same
            // paint draws the outline ring.
            mPaint = new Paint();
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaintRect = new RectF();

            // 初始化触摸区域
            updateTouchRect();
            // mBlend true means strokes add to the mask; mEffectIndex 1 matches the grayscale
            // matrix set above.
            mBlend = true;
            mEffectIndex = 1;
            tsbBrushSize.setIndicatorTextDecimalFormat("00");
            tsbBrushSize.setRangeValues(20f, 60f);
            tsbBrushSize.setProgress(40f);
            // E.g. the starting progress 40 gives a radius of 40 view pixels and an 80 pixel touch
            // square.
            mRadius = tsbBrushSize.getLeftProgress();
            tsbBrushSize.setOnRangeChangedListener(
                (view, min, max, isFromUser) -> mRadius = tsbBrushSize.getLeftProgress());

            mValueAnimator = ValueAnimator.ofInt(0, 300);
            mValueAnimator.setDuration(1500);
            // cancel() on a running animator also fires onAnimationEnd, so the cancels in
            // onTouchEvent and dismiss both run this callback.
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mTouched = false;
                    // dismiss() cancels the animator after the listener is released.
                    if (!isReleased()) listener.reset();
                }
            });

            // Set last, once every object that onDraw and onTouchEvent use exists.
            mReady = true;
            listener.reset();
        }
    }

    @Override
    public final void onDraw(Canvas canvas, Paint paint) {
        if (!mReady) {
            return;
        }
        // The layer confines DST_OUT to this filtered copy; without it the mask would also erase
        // what the canvas held beneath bitmapRect, which is what shows through the holes.
        int saved = canvas.saveLayer(listener.bitmapRect, paint);
        paint.setColorFilter(mColorFilter);
        canvas.drawBitmap(listener.bitmap, listener.matrix, paint);

        // Color filter off and DST_OUT on for the mask draw; both are reset on the shared paint
        // before returning.
        paint.setColorFilter(null);
        paint.setXfermode(mEraseMode);

        Bitmap foreBitmap = mMaskBitmap;
        // The mask is rebuilt only while a stroke is in progress; after ACTION_UP empties the
        // path, the last mask is drawn unchanged.
        if (!mTouchPath.isEmpty()) {
            // The matrix filled by listener.invertMatrix is applied to both the stroke and the
            // touch square, so they land in the mask's bitmap coordinates.
            listener.invertMatrix(mMatrix);
            mTouchPath.transform(mMatrix, mFinalPath);
            mMatrix.mapRect(mPaintRect, mTouchRect);
            // Converts the view-space radius to mask pixels, e.g. radius 40 with the image shown
            // at twice its size gives scale 0.5 and stroke width 40 * 0.5 * 2 = 40; mTouchRect is
            // refreshed on every touch, so its width is 2 * mRadius here.
            float scale = mPaintRect.width() / mTouchRect.width();
            this.mPaint.setStrokeWidth(mRadius * scale * 2);
            // 更新遮罩
            mTempBitmap.eraseColor(Color.TRANSPARENT);
            Canvas tempCanvas = CanvasPool.obtain();
            tempCanvas.setBitmap(mTempBitmap);
            tempCanvas.drawBitmap(mMaskBitmap, 0, 0, mPaint);
            // Erase mode draws the stroke with DST_OUT, clearing mask alpha and bringing the
            // filter back. Because the path holds the whole stroke since ACTION_DOWN, each frame
            // redraws all of it with the same opaque paint.
            if (!mBlend) {
                this.mPaint.setXfermode(mEraseMode);
            }
            tempCanvas.drawPath(mFinalPath, mPaint);
            mPaint.setXfermode(null);

            // Swapping makes the fresh mask current and reuses the old one as the next frame's
            // scratch bitmap.
            Bitmap previousMask = mMaskBitmap;
            mMaskBitmap = mTempBitmap;
            mTempBitmap = previousMask;
            CanvasPool.recycle(tempCanvas);
            foreBitmap = mMaskBitmap;
        }
        canvas.drawBitmap(foreBitmap, listener.matrix, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(saved);

        // Drawn after the layer is restored, in view coordinates around the last touch, until the
        // animator's end callback clears mTouched.
        if (mTouched) {
            mPaint.setStrokeWidth(5);
            canvas.drawOval(mTouchRect, mPaint);
        }
    }

    /**
     * Expects unmarkPending(true) to have run, since it recycles both bitmaps and cancels the
     * animator; the slider callback is cleared before super.dismiss.
     */
    @Override
    public final void dismiss() {
        tsbBrushSize.setOnRangeChangedListener(null);
        super.dismiss();

        mLastTouch = null;
        mColorMatrix = null;
        mColorFilter = null;
        mMaskBitmap.recycle();
        mMaskBitmap = null;
        mTempBitmap.recycle();
        mTempBitmap = null;
        mTouchPath = null;
        mFinalPath = null;
        mMatrix = null;
        mEraseMode = null;
        mTouchRect = null;
        mPaint = null;
        mPaintRect = null;
        // Cancelling fires the end callback; removeAllListeners then detaches it before the
        // animator is dropped.
        if (mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        mValueAnimator.removeAllListeners();
        mValueAnimator = null;
    }

    /**
     * The left button toggles between blend and erase strokes; the right button advances the
     * filter and discards all painting.
     */
    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        ViewAnimator.pulse(v);
        if (id == R.id.iv_left_tool) {
            //切换擦除模式
            if (ivLeftTool.isSelected()) {
                ivLeftTool.setSelected(false);
                ivLeftTool.setImageResource(R.drawable.ic_erase_unselect);
                mBlend = true;
                ivLeftTool.clearColorFilter();
                showToast(listener.context, R.string.label_blend_paint);
            } else {
                ivLeftTool.setSelected(true);
                mBlend = false;

                ivLeftTool.setImageResource(R.drawable.ic_erase_select);
                showToast(listener.context, R.string.title_erase);
            }
        } else if (id == R.id.iv_right_tool) {
            //切换滤镜
            mEffectIndex++;
            // The index is incremented before the switch, so from 1 the clicks give 2, 3, 4, 5,
            // then 6 falls to default (grayscale) and is reset to 1 below.
            switch (mEffectIndex) {
                case 1:
                default:
                    // 初始化灰度设置
                    mColorMatrix.setSaturation(0);
                    showToast(listener.context, R.string.label_grayscale);
                    break;
                case 2:
                    mColorMatrix.set(new float[] {
                        (float) 0.5, (float) 0.5, (float) 0.5, 0, 0,
                        (float) 0.33333334, (float) 0.33333334, (float) 0.33333334, 0, 0,
                        (float) 0.25, (float) 0.25, (float) 0.25, 0, 0,
                        0, 0, 0, 1, 0
                    });
                    showToast(listener.context, R.string.label_retro_effect);
                    // R、G、B 分别取三通道之和的 1/2、1/3、1/4
                    break;

                case 3:
                    mColorMatrix.set(new float[] {
                        0, 1, 0, 0, 0,
                        1, 0, 0, 0, 0,
                        0, 0, 1, 0, 0,
                        0, 0, 0, 1, 0
                    });
                    showToast(listener.context, R.string.label_anti_color_effect);
                    // color = (newG, newR, newB)
                    break;

                case 4:
                    mColorMatrix.set(new float[] {
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0
                    });
                    showToast(listener.context, R.string.label_inverse_effect);
                    //color = 255 - color
                    break;
                case 5:
                    mColorMatrix.set(new float[] {
                        79.0016f, 156.0064f, 20.992f, 0, -32512f,
                        79.0016f, 156.0064f, 20.992f, 0, -32512f,
                        79.0016f, 156.0064f, 20.992f, 0, -32512f,
                        0, 0, 0, 1, 0
                    });
                    showToast(listener.context, R.string.label_black_and_white_effect);
                    // 按亮度放大后截断，得到黑白二值
                    break;
            }
            if (mEffectIndex > 5) {
                mEffectIndex = 1;
            }

            // A new filter is required because ColorMatrixColorFilter copies the matrix at
            // construction; editing mColorMatrix alone would not change the drawing.
            mColorFilter = new ColorMatrixColorFilter(mColorMatrix);
            // Each filter change throws away every stroke painted so far.
            mMaskBitmap.eraseColor(Color.TRANSPARENT);
            listener.reset();
        }
    }

    /**
     * 居中显示提示；不在主线程时切换到主线程显示
     */
    private static void showToast(Context context, int resId) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            try {
                // Cancelling the previous toast kept in ToastUtils.lastToast means quick repeated
                // clicks show only the newest message; any exception here is ignored.
                Toast lastToast = ToastUtils.lastToast;
                if (lastToast != null) {
                    lastToast.cancel();
                }
                Toast toast = Toast.makeText(context, resId, 300);
                if (toast != null) {
                    ToastUtils.lastToast = toast;
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } catch (Exception ignored) {
                // 提示显示失败时忽略
            }
        } else {
            CoroutineDispatcher dispatcher = Dispatchers.getMain();
            BuildersKt.launch(GlobalScope.INSTANCE, dispatcher, CoroutineStart.DEFAULT, new ShowToastTask(context, resId, 300, null));
        }
    }

    /**
     * Both exit paths are ignored while the base class's animating flag is set; otherwise they end
     * in dismiss.
     */
    @Override
    public final void onClose(View v) {
        if (animating) {
            return;
        }
        dismiss();
    }

    @Override
    public final void onConfirm(View v) {
        if (animating) {
            return;
        }
        // Composes at the bitmap's own pixel size: original first, then a layer of the filtered
        // copy with the mask punched out, so painted areas keep original colors.
        if (!isReleased() && listener.bitmap != null) {
            Bitmap result = listener.createEmptyBitmap();
            Canvas canvas = CanvasPool.obtain();
            canvas.setBitmap(result);
            Paint paint = this.listener.paint;
            canvas.drawBitmap(listener.bitmap, 0.0f, 0.0f, paint);
            int save = canvas.saveLayer(0.0f, 0.0f, (float) result.getWidth(), (float) result.getHeight(), paint);
            paint.setColorFilter(mColorFilter);
            canvas.drawBitmap(listener.bitmap, 0.0f, 0.0f, paint);
            paint.setColorFilter(null);
            paint.setXfermode(mEraseMode);
            canvas.drawBitmap(mMaskBitmap, 0.0f, 0.0f, paint);
            // Resetting the listener's shared paint keeps its later draws unfiltered.
            paint.setXfermode(null);
            canvas.restoreToCount(save);
            CanvasPool.recycle(canvas);
            // The result is committed before dismiss recycles the mask.
            listener.commitBitmap(result);
            listener.reset();
        }
        dismiss();
    }

    /**
     * Once ready, returns true for every event, including actions not handled below.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mReady) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A ring animator still running from the last lift would hide the ring mid-stroke.
                mValueAnimator.cancel();
                // The cancel above runs the end callback, which clears mTouched, so it is set
                // again.
                mTouched = true;
                mTouchPath.moveTo(x, y);
                mLastTouch.set(x, y);
                updateTouchRect();
                mTouched = true;
                listener.reset();
                break;
            case MotionEvent.ACTION_MOVE:
                mTouchPath.lineTo(x, y);
                mLastTouch.set(x, y);
                updateTouchRect();
                listener.reset();
                break;
            case MotionEvent.ACTION_UP:
                // Ends the stroke; the mask keeps its pixels and onDraw stops rebuilding it.
                mTouchPath.reset();
                // Restarting gives the ring a full 1.5 seconds after each lift.
                if (mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
                mValueAnimator.start();
                break;
        }
        return true;
    }

    /**
     * 重置触摸区域
     */
    public final void updateTouchRect() {
        // E.g. a touch at (100, 200) with radius 40 gives (60, 160, 140, 240).
        mTouchRect.set(
            mLastTouch.x - mRadius,
            mLastTouch.y - mRadius,
            mLastTouch.x + mRadius,
            mLastTouch.y + mRadius);
    }
}
