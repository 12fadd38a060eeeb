/*
 * Draws a bitmap scaled to fit inside the view with a 10% margin on every side, optionally cropped
 * to a centered rectangle of a given aspect ratio, with a translucent rounded backdrop when
 * selected. fitMatrix builds the bitmap-to-view matrix from viewWidth and viewHeight, and
 * updateClipRect maps the bitmap through that matrix to size clipRect. onSizeChanged, setSrc and
 * the ratio setters rerun these two so that matrix and clipRect match the current size, bitmap and
 * ratio before onDraw uses them. A ratio of 0 means no crop.
 */
package com.ralbenex.freepaint.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RatioImageView extends View {

    public Bitmap src;

    public int viewWidth;
    public int viewHeight;

    public Paint paint;
    public Matrix matrix;

    public RectF clipRect;
    public boolean selected;
    public float ratio;
    public boolean ratioFlip;
    public Path roundPath;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        matrix = new Matrix();
        clipRect = new RectF();
        roundPath = new Path();

    }

    /**
     * Finds the largest rectangle of getRatio() that fits in the displayed bitmap and centers it
     * in the view. For example, a 640x640 displayed bitmap in a 1000x800 view with ratio 16/9
     * takes the else branch, giving 640x360 at left 180, top 220. With ratio 0 or no bitmap,
     * clipRect keeps its old value.
     */
    public final void updateClipRect() {
        float ratio = getRatio();
        if (ratio == 0) return;

        if (src == null) return;

        float bitmapWidth = src.getWidth();
        float bitmapHeight = src.getHeight();

        RectF bitmapRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
        fitMatrix(bitmapWidth, bitmapHeight, matrix);
        matrix.mapRect(bitmapRect);

        float actualWidth = bitmapRect.width();
        float actualHeight = bitmapRect.height();
        float cropWidth;
        float cropHeight;
        if (actualWidth >= actualHeight * ratio) {
            cropHeight = actualHeight;
            cropWidth = cropHeight * ratio;
        } else {
            cropWidth = actualWidth;
            cropHeight = cropWidth / ratio;
        }

        float cropLeft = (viewWidth - cropWidth) / 2;
        float cropTop = (viewHeight - cropHeight) / 2;
        clipRect.set(cropLeft, cropTop, cropLeft + cropWidth, cropTop + cropHeight);
    }

    /**
     * Centers the bitmap, then scales it about the view center to the limiting side of the view
     * minus 10% per side. For example, a 500x500 bitmap in a 1000x800 view has 800x640 of room, so
     * height limits and the scale is 640/500 = 1.28. Before the first onSizeChanged both view
     * sizes are 0, which gives a scale of 0.
     */
    public final void fitMatrix(float bitmapWidth, float bitmapHeight, Matrix matrix) {
        float margin = 0.1F;
        float verticalMargin = viewHeight * margin;
        float horizontalMargin = viewWidth * margin;

        matrix.reset();

        //先移动位图中心到控件的位置
        matrix.postTranslate((viewWidth - bitmapWidth) / 2, (viewHeight - bitmapHeight) / 2);
        float scale;
        // 控件和内部位图的比例
        if ((viewWidth - horizontalMargin * 2) >= (viewHeight - verticalMargin * 2) * (bitmapWidth / bitmapHeight)) {
            scale = (viewHeight - verticalMargin * 2) / bitmapHeight;
        } else {
            scale = (viewWidth - horizontalMargin * 2) / bitmapWidth;
        }

        // 居中放大效果
        matrix.postScale(scale, scale, viewWidth / 2F, viewHeight / 2F);
    }

    /**
     * A flip inverts the ratio, so 16/9 becomes 9/16 and the crop turns from landscape to
     * portrait.
     */
    public float getRatio() {
        if (ratio == 0) return 0;
        return ratioFlip ? 1 / ratio : ratio;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(src == null) return;
        if (selected) {
            // Alpha 80 applies only to the backdrop; it is reset because the bitmap is drawn with
            // the same paint and would otherwise be translucent.
            paint.setAlpha(80);
            canvas.drawPath(roundPath, paint);
            paint.setAlpha(255);
        }



        if (getRatio() != 0) {
            canvas.save();
            canvas.clipRect(clipRect);
            canvas.drawBitmap(src, matrix, paint);
            canvas.restore();
        } else {
            canvas.drawBitmap(src, matrix, paint);
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The size is stored first because fitMatrix and updateClipRect both read viewWidth and
        // viewHeight.
        viewWidth = w;
        viewHeight = h;
        if (src != null) {
            fitMatrix(src.getWidth(), src.getHeight(), matrix);
        }
        roundPath.reset();
        roundPath.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), 20, 20, Path.Direction.CW);
        updateClipRect();
    }

    public void setRatio(float ratio) {
        if (this.ratio == ratio) return;
        this.ratio = ratio;

        updateClipRect();
        invalidate();
    }

    public void setRatioFlip(boolean ratioFlip) {
        if (ratioFlip == this.ratioFlip) return;
        // The guard above ensures the value differs, so toggling here has the same effect as
        // assigning ratioFlip.
        this.ratioFlip = !this.ratioFlip;

        updateClipRect();
        invalidate();
    }

    public void setSelect(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            invalidate();
        }
    }

    public void setSrc(Bitmap src) {
        // Clearing leaves matrix and clipRect as they were; onDraw returns early while src is
        // null.
        if (src == null) {
            this.src = null;
            invalidate();
            return;
        }
        this.src = src;
        fitMatrix(src.getWidth(), src.getHeight(), matrix);
        updateClipRect();
        invalidate();
    }

    public Bitmap getSrc() {
        return src;
    }
}
