/*
 * Lays a two-ended color gradient over the photo. The top end and the bottom end each have a
 * color, an alpha used as the 0–255 argb alpha, and a range that is a fraction of the image
 * height. markPending resets both ends to defaults and attaches this controller to the three
 * seekbars. The two tool icons choose which end the seekbars edit, and syncSeekbars loads that
 * end's values into them. onRangeChanged writes user changes into the selected end's fields,
 * onDraw previews the result over the on-screen bitmap rect, and onConfirm paints it into a new
 * full-size bitmap and commits it.
 */
package com.ralbenex.freepaint.weldania.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.seekbar.RangeSeekBar;
import com.ralbenex.freepaint.weldania.view.TextSeekbar;

import logging.DebugLog;

import rangeseekbar.OnRangeChangedListener;

import app.filters.CanvasPool;

/**
 * 渐变控制器
 */
public class PhotoGradientController extends PhotoBaseController implements OnRangeChangedListener {
    @BindView(R.id.tsb_gradient_hsv)
    public TextSeekbar tsbGradientHsv;
    @BindView(R.id.tsb_gradient_alpha)
    public TextSeekbar tsbGradientAlpha;
    @BindView(R.id.tsb_gradient_range)
    public TextSeekbar tsbGradientRange;

    /**
     * Top-end color; only its RGB channels are drawn, and the alpha comes from topAlpha instead.
     */
    public int topColor;

    public float topAlpha;

    /**
     * Fraction of the rect height filled solidly with the top color; 0.25 on a 1000px rect covers
     * the top 250px.
     */
    public float topRange;

    public int bottomColor;

    public float bottomAlpha;

    public float bottomRange;

    /**
     * True while the seekbars edit the top end and false for the bottom end; every setter branch
     * and syncSeekbars reads it.
     */
    public boolean topSelected;

    public PhotoGradientController(View rootView) {
        super(rootView);
    }

    @OnClick
    public void onClick(View v) {
        // Clicks during the panel animation are ignored.
        if (animating) {
            return;
        }
        if (v.getId() == R.id.iv_left_tool) {
            // Choosing the end that is already selected does nothing.
            if (!topSelected) {
                topSelected = true;
                ivLeftTool.setImageResource(R.drawable.ic_gradient_up_sel);
                ivRightTool.setImageResource(R.drawable.ic_gradient_down);
                // Loads the newly selected end's values so the seekbars show what will be edited.
                syncSeekbars();
            }
        } else if (v.getId() == R.id.iv_right_tool) {
            if (topSelected) {
                topSelected = false;
                ivLeftTool.setImageResource(R.drawable.ic_gradient_up);
                ivRightTool.setImageResource(R.drawable.ic_gradient_down_sel);
                syncSeekbars();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.id.tool_gradient_inflated;
    }

    @Override
    public int getStubId() {
        return R.id.tool_gradient_stub;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gradient has no touch interaction; returning false leaves touches unconsumed.
        return false;
    }

    @Override
    public void onClose(View v) {

        if (animating) {
            return;
        }
        // The seekbars are detached first, so progress changes made after closing can't reach
        // onRangeChanged and write into the gradient fields.
        tsbGradientRange.setOnRangeChangedListener(null);
        tsbGradientAlpha.setOnRangeChangedListener(null);
        tsbGradientHsv.setOnRangeChangedListener(null);
        super.dismiss();
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        // The preview uses the on-screen bitmap rect; onConfirm redraws in the bitmap's own pixel
        // size.
        drawGradient(canvas, paint, listener.bitmapRect);
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float min, float max, boolean isFromUser) {
        if (animating) {
            return;
        }
        // Only user-driven changes made while the controller isn't released update state, and each
        // seekbar is identified by the id stored in its tag.
        if (isFromUser && !isReleased()) {
            final int id = (Integer) rangeSeekBar.getTag();
            if (id == R.id.tsb_gradient_hsv) {
                if (topSelected) {
                    // The hue seekbar holds a slider position that hueToColor converts; for
                    // example, 121 becomes blue.
                    topColor = hueToColor(min);
                } else {
                    bottomColor = hueToColor(min);
                }
            } else if (id == R.id.tsb_gradient_alpha) {
                if (topSelected) {
                    topAlpha = min;
                } else {
                    bottomAlpha = min;
                }
            } else {
                // Any tag other than the hue and alpha ids falls through to here and sets a range.
                if (topSelected) {
                    topRange = min;
                } else {
                    bottomRange = min;
                }
            }
            listener.reset();
        }
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

    }

    @Override
    public void onConfirm(View v) {
        if (animating) {
            return;
        }
        if (!isReleased()) {
            // The current bitmap is copied onto a fresh bitmap, and the gradient is painted over
            // it at full pixel size, so the result matches the preview scaled to the image.
            final Canvas canvas = CanvasPool.obtain();
            final Bitmap bitmap = listener.createEmptyBitmap();
            canvas.setBitmap(bitmap);

            final Bitmap bitmapToDraw = listener.bitmap;
            final Paint paint = listener.paint;
            canvas.drawBitmap(bitmapToDraw, 0, 0, paint);
            drawGradient(canvas, paint, new RectF(0, 0,
                    bitmapToDraw.getWidth(), bitmapToDraw.getHeight()));

            listener.commitBitmap(bitmap);
            CanvasPool.recycle(canvas);
            listener.reset();
        }

        // The seekbars are detached even when the controller was already released, and then the
        // panel is dismissed.
        tsbGradientRange.setOnRangeChangedListener(null);
        tsbGradientAlpha.setOnRangeChangedListener(null);
        tsbGradientHsv.setOnRangeChangedListener(null);
        super.dismiss();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void markPending(boolean pending) {
        super.markPending(pending);
        if (!pending) {
            return;
        }
        // Range values are fractions, so the indicator shows two decimals.
        tsbGradientRange.setIndicatorTextDecimalFormat("0.00");

        // Both ends start at alpha 127, about half opaque, and each end takes a solid quarter of
        // the height, which leaves the middle half for the blend.
        bottomAlpha = topAlpha = 127;
        tsbGradientAlpha.setProgress(topAlpha);

        topRange = bottomRange = 0.25f;
        tsbGradientRange.setProgress(topRange);

        // Red on top and blue on the bottom, with the top end selected; syncSeekbars loads red,
        // which applyColorToHsv maps to position 1.
        topSelected = true;
        topColor = Color.RED;
        bottomColor = Color.BLUE;
        syncSeekbars();

        // Listeners are attached only after every seekbar value is set, so the setProgress calls
        // above can't reach onRangeChanged through this controller.
        tsbGradientHsv.setOnRangeChangedListener(this);
        tsbGradientRange.setOnRangeChangedListener(this);
        tsbGradientAlpha.setOnRangeChangedListener(this);
        listener.reset();
    }

    @Override
    public boolean shouldShowTools() {
        // The icons are set to the top-selected state, which matches topSelected = true in
        // markPending.
        ivLeftTool.setVisibility(View.VISIBLE);
        ivRightTool.setVisibility(View.VISIBLE);
        ivLeftTool.setImageResource(R.drawable.ic_gradient_up_sel);
        ivRightTool.setImageResource(R.drawable.ic_gradient_down);
        return true;
    }

    public void syncSeekbars() {
        if (topSelected) {
            applyColorToHsv(topColor);
            tsbGradientAlpha.setProgress(topAlpha);
            tsbGradientRange.setProgress(topRange);
        } else {
            applyColorToHsv(bottomColor);
            tsbGradientAlpha.setProgress(bottomAlpha);
            tsbGradientRange.setProgress(bottomRange);
        }
    }

    public void drawGradient(Canvas canvas, Paint paint, RectF rect) {
        // The caller's paint color is saved here and restored at the end.
        int color = paint.getColor();

        // The top band is solid top color from rect.top down to topRange of the height.
        if (topRange > 0) {
            paint.setColor(Color.argb((int) topAlpha, Color.red(topColor),
                    Color.green(topColor), Color.blue(topColor)));
            canvas.drawRect(rect.left, rect.top, rect.right,
                    rect.top + rect.height() * topRange, paint);
        }

        // The blend is drawn only when the two ranges sum to less than 1; with 0.25 and 0.25 on a
        // 1000px rect it spans 250px to 750px.
        float max = topRange + bottomRange;
        if (max < 1) {
            float r = bottomRange;
            if (topRange > 1 - r) {
                r = 1 - topRange;
            }
            // When a shader is set, the paint alpha scales the shader colors, so it goes back to
            // full; otherwise the alpha left by the top band's color would dim the whole blend.
            paint.setAlpha(255);
            paint.setShader(new LinearGradient(0, rect.top + rect.height() * topRange,
                    0, rect.bottom - rect.height() * r,
                    Color.argb((int) topAlpha, Color.red(topColor),
                            Color.green(topColor), Color.blue(topColor)),
                    Color.argb((int) bottomAlpha, Color.red(bottomColor),
                            Color.green(bottomColor), Color.blue(bottomColor)),
                    Shader.TileMode.CLAMP));
            canvas.drawRect(rect.left, rect.top + rect.height() * topRange, rect.right,
                    rect.bottom - rect.height() * r, paint);

            // The shader is cleared so the solid bottom band and any later draws use the plain
            // color.
            paint.setShader(null);
        }
        if (topRange < 1) {
            paint.setColor(Color.argb((int) bottomAlpha, Color.red(bottomColor),
                    Color.green(bottomColor), Color.blue(bottomColor)));
            // The bottom band is capped at what the top band leaves: with topRange 0.7 and
            // bottomRange 0.5 it becomes 0.3, so it covers 700px to 1000px of a 1000px rect and
            // meets the top band without overlap.
            float v = bottomRange;
            if (topRange > 1 - v) {
                v = 1 - topRange;
            }
            canvas.drawRect(rect.left, rect.bottom - rect.height() * v, rect.right, rect.bottom, paint);
        }
        paint.setAlpha(255);
        paint.setColor(color);

    }

    /**
     * Maps a hue-seekbar position to a color: 0 gives white, 361 gives black, and any other
     * position gives a fully saturated, full-value hue of 361 minus the position, so 121 gives hue
     * 240, blue.
     */
    public int hueToColor(float val) {
        DebugLog.log("val ", val);
        if (val == 0) {
            return Color.WHITE;
        } else if (val == 361) {
            return Color.BLACK;
        } else {
            float[] hsv = new float[]{361 - val, 1f, 1f};
            return Color.HSVToColor(hsv);
        }
    }

    /**
     * Inverse of hueToColor; it moves the hue seekbar to the position of the given color.
     */
    public void applyColorToHsv(int color) {
        tsbGradientHsv.getSeekBar().setHSVColor(true);
        // Red converts to hue 0, and 361 minus 0 would be 361, the black position, so red is
        // special-cased to position 1, which hueToColor turns back into hue 360, red.
        if (color == Color.RED) {
            tsbGradientHsv.setProgress(1);
            return;
        }
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        float[] hsv = new float[3];
        Color.RGBToHSV(r, g, b, hsv);
        // White (no hue, no saturation, full value) maps to 0 and black maps to 361, the two ends
        // that hueToColor reserves; for example, blue at hue 240 maps to 121.
        if (hsv[0] == 0 && hsv[1] == 0 && hsv[2] == 1) {
            tsbGradientHsv.setProgress(0);
        } else if (hsv[0] == 0 && hsv[1] == 0 && hsv[2] == 0) {
            tsbGradientHsv.setProgress(361);
        } else {
            tsbGradientHsv.setProgress(361 - hsv[0]);
        }
    }

}
