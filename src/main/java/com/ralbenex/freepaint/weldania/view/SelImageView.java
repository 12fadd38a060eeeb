/*
 * Image view that swaps between a normal and a selected drawable and can paint a filled circle
 * behind the image in either state. The constructor reads styled attributes, can render both
 * drawables into bitmaps of a fixed pixel size, applies tints and shows the drawable for the
 * initial state. onLayout works out the circle's center, radius and paint from the view size, and
 * onDraw paints the circle for the current state before the image. setSelected, setImageIds and
 * the tint setters all work on the two drawable fields, so after a drawable is replaced the tints
 * must be applied again, as setImageIds does.
 */
package com.ralbenex.freepaint.weldania.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralbenex.freepaint.R;

/**
 * @description: 控件
 **/
@SuppressLint({"AppCompatCustomView"})
public class SelImageView extends ImageView {
    // Center, radii and paints are assigned only in onLayout, so onDraw needs a layout pass before
    // it can draw a ring.
    public float centerX;
    public float centerY;
    public float selectedStrokeWidth;
    public float unselectedStrokeWidth;
    public int selectedGradientStart;
    public int selectedGradientEnd;
    public int selectedSolidColor;
    public int unselectedGradientStart;
    public int unselectedGradientEnd;
    public int unselectedSolidColor;
    public Paint selectedPaint;
    public Paint unselectedPaint;
    public float selectedRadius;
    public float unselectedRadius;
    public int srcResId;

    // A tint of 0 means no tint: the setters then leave the drawable as it is rather than clearing
    // an earlier tint.
    public int srcTint = 0;
    public int selectTint = 0;

    public int getSrcResId() {
        return srcResId;
    }

    public int getSrcSelectedResId() {
        return srcSelectedResId;
    }

    public int srcSelectedResId;
    public boolean hasSelectedRing;
    public boolean hasUnselectedRing;
    public boolean selected;

    // Size in pixels for rendering the drawables. Both must be positive for the constructor to
    // draw them into bitmaps; otherwise the drawables keep their own size.
    public int srcWidth = -1;
    public int srcHeight = -1;
    public Drawable normalDrawable;
    public Drawable selectedDrawable;

    public SelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SelImageView);

        srcResId = a.getResourceId(14, android.R.drawable.ic_input_get);
        srcSelectedResId = a.getResourceId(15, srcResId);

        int normal = srcResId;
        int active = srcSelectedResId;

        srcTint = a.getColor(16, 0);
        selectTint = a.getColor(0, srcTint);

        srcWidth = a.getDimensionPixelSize(8, -1);
        srcHeight = a.getDimensionPixelSize(7, -1);

        hasSelectedRing = a.getBoolean(9, false);
        if (hasSelectedRing) {
            selectedSolidColor = a.getColor(10, -1);
            selectedGradientStart = a.getColor(12, -1);
            selectedGradientEnd = a.getColor(11, -1);
            selectedStrokeWidth = a.getDimensionPixelSize(13, 0);
        }
        hasUnselectedRing = a.getBoolean(2, false);
        if (hasUnselectedRing) {
            unselectedSolidColor = a.getColor(3, -1);
            unselectedGradientStart = a.getColor(5, -1);
            unselectedGradientEnd = a.getColor(4, -1);
            unselectedStrokeWidth = a.getDimensionPixelSize(6, 0);
        }

        boolean initiallySelected = a.getBoolean(1, false);
        // This stores the initial state in selected, and the later setSelected calls reuse it once
        // the drawables exist.
        setSelected(initiallySelected);

        srcResId = normal;
        srcSelectedResId = active;
        normalDrawable = getResources().getDrawable(normal, null);
        selectedDrawable = getResources().getDrawable(active, null);

        // Render the drawables into bitmaps of the requested size.
        if (srcWidth > 0 && srcHeight > 0) {
            Bitmap normalBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            Canvas normalCanvas = new Canvas(normalBitmap);
            normalDrawable.setBounds(0, 0, srcWidth, srcHeight);
            normalDrawable.draw(normalCanvas);
            normalDrawable = new BitmapDrawable(this.getResources(), normalBitmap);

            // With one resource for both states, the selected drawable is a second BitmapDrawable
            // over the same bitmap, so each state has its own drawable object that can carry its
            // own tint.
            if (normal == active) {
                selectedDrawable = new BitmapDrawable(this.getResources(), normalBitmap);
                // Tints are applied before setSelected so the drawable passed to setImageDrawable
                // is already tinted.
                setSrcTint(srcTint);
                setSelectTint(selectTint);
                setSelected(selected);
            } else {
                Bitmap selectedBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
                Canvas activeCanvas = new Canvas(selectedBitmap);
                selectedDrawable.setBounds(0, 0, srcWidth, srcHeight);
                selectedDrawable.draw(activeCanvas);
                selectedDrawable = new BitmapDrawable(this.getResources(), selectedBitmap);
                setSrcTint(srcTint);
                setSelectTint(selectTint);
                setSelected(selected);
            }

        } else {
            setSrcTint(srcTint);
            setSelectTint(selectTint);
            setSelected(selected);
        }

        a.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            // The circle is painted before super.onDraw, so the image is drawn over it. Its radius
            // adds the stroke width to the radius computed in onLayout.
            if (selected && hasSelectedRing) {
                canvas.drawCircle(centerX, centerY, selectedRadius + selectedStrokeWidth, selectedPaint);
            } else if (!selected && hasUnselectedRing) {
                canvas.drawCircle(centerX, centerY, unselectedRadius + unselectedStrokeWidth, unselectedPaint);
            }

            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The radius is half the shorter side minus a third of each padding on that axis, using
        // integer division. For example, height 80 with top and bottom padding 9 gives (80 - 3 -
        // 3) / 2 = 37.
        float radius;
        if (getWidth() > getHeight()) {
            radius = (float) (getHeight() - getPaddingTop() / 3 - getPaddingBottom() / 3) * 1.0F / 2.0F;
        } else {
            radius = (float) (getWidth() - getPaddingLeft() / 3 - getPaddingRight() / 3) * 1.0F / 2.0F;
        }
        if (hasSelectedRing) {
            // A new paint is built on every layout. A gradient is used only when neither end color
            // is -1; otherwise the solid color fills the circle.
            this.selectedPaint = new Paint(5);
            this.selectedPaint.setStyle(Paint.Style.FILL);
            this.selectedRadius = radius;
            this.centerX = (float) this.getWidth() * 1.0F / 2.0F;
            this.centerY = (float) this.getHeight() * 1.0F / 2.0F;
            if (this.selectedGradientStart != -1 && this.selectedGradientEnd != -1) {
                // The gradient runs horizontally from -width to twice the width and mirrors, so
                // only its middle third is visible. For width 90 it spans -90 to 180, and the
                // view's 0 to 90 falls at 90 to 180 of that 270 span.
                LinearGradient linearGradient = new LinearGradient(-this.getWidth(), this.getHeight() / 2, this.getWidth() * 2, this.getHeight() / 2, this.selectedGradientStart, this.selectedGradientEnd, Shader.TileMode.MIRROR);
                this.selectedPaint.setShader(linearGradient);
            } else {
                this.selectedPaint.setColor(this.selectedSolidColor);
            }
        }

        if (hasUnselectedRing) {
            this.unselectedPaint = new Paint(5);
            this.unselectedPaint.setStyle(Paint.Style.FILL);
            this.unselectedRadius = radius;
            this.centerX = (float) this.getWidth() * 1.0F / 2.0F;
            this.centerY = (float) this.getHeight() * 1.0F / 2.0F;
            if (this.unselectedGradientStart != -1 && this.unselectedGradientEnd != -1) {
                LinearGradient linearGradient = new LinearGradient(-this.getWidth(), this.getHeight() / 2, this.getWidth() * 2, this.getHeight() / 2, this.unselectedGradientStart, this.unselectedGradientEnd, Shader.TileMode.MIRROR);
                this.unselectedPaint.setShader(linearGradient);
            } else {
                this.unselectedPaint.setColor(this.unselectedSolidColor);
            }
        }
    }

    // The drawable is mutated before tinting so the tint does not reach other drawables that share
    // its state. A value of 0 is stored but leaves the drawable untouched.
    public void setSelectTint(int selectTint) {
        this.selectTint = selectTint;
        if (selectTint != 0) {
            this.selectedDrawable.mutate();
            this.selectedDrawable.setTint(selectTint);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            setImageDrawable(selectedDrawable);
        } else {
            setImageDrawable(normalDrawable);
        }
        super.setSelected(selected);
    }

    /**
     * Shows these drawables for the normal and the selected state, keeping the tints.
     */
    public void setImageIds(int normalResId, int selectedResId) {
        srcResId = normalResId;
        srcSelectedResId = selectedResId;
        // Unlike in the constructor, these drawables are used at their own size and are not
        // rendered to srcWidth by srcHeight.
        normalDrawable = getResources().getDrawable(normalResId, null);
        selectedDrawable = getResources().getDrawable(selectedResId, null);
        setSrcTint(srcTint);
        setSelectTint(selectTint);
        setSelected(selected);
    }

    // Mirrors setSelectTint for the normal drawable: it mutates before tinting, and a value of 0
    // is only stored.
    public void setSrcTint(int srcTint) {
        this.srcTint = srcTint;
        if (srcTint != 0) {
            this.normalDrawable.mutate();
            this.normalDrawable.setTint(srcTint);
        }
    }
}
