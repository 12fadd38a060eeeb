/*
 * Holds each thumb's value in a SeekBar object and routes every programmatic change through
 * setProgressValues, which clamps to the bounds, orders the pair, redraws and reports to
 * OnRangeChangedListener. Drawing turns values into x positions with xOf, and touch does the
 * inverse with valueAt: ACTION_DOWN picks a thumb, each move calls moveDragged, and release clears
 * the drag. During one drag the range listener gets onStartTrackingTouch, then onRangeChanged for
 * the down and for every move, then onStopTrackingTouch, after which OnChangeListener fires once.
 */
package com.ralbenex.freepaint.weldania.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

import rangeseekbar.OnRangeChangedListener;
import rangeseekbar.SeekBarState;

/**
 * The editor's seek bar between minProgress and maxProgress: one thumb (mode 1) or two thumbs
 * bounding a range (mode 2), dragged by touch. The track can show the hue scale that the colour
 * sliders use (0 white, 1..360 hues from 360 down, 361 black).
 */
public class RangeSeekBar extends View {
    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    /**
     * One thumb: its value, how its indicator shows (0 while dragged, 1 never, 3 always) and the
     * format of the indicator text (progressKey, with one %s).
     */
    public final class SeekBar {
        /**
         * In the bar's own units between minProgress and maxProgress, not pixels; drawing and
         * touch convert through xOf and valueAt.
         */
        public float progress;
        /**
         * Any value other than 0 or 3 hides the indicator, so the default 1 shows none.
         */
        public int indicatorShowMode = 1;
        public String progressKey;
        /**
         * True only for the thumb being dragged, from ACTION_DOWN until ACTION_UP or
         * ACTION_CANCEL.
         */
        boolean touched;

        public float getProgress() {
            return progress;
        }
    }

    /**
     * Told when the user lets go of a thumb after dragging it.
     */
    public interface OnChangeListener {
        void onChanged(RangeSeekBar view);
    }

    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    /**
     * Reused on every getRangeSeekBarState call, so a caller that keeps the array sees it
     * overwritten by the next call.
     */
    private final SeekBarState[] states = {new SeekBarState(), new SeekBarState()};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minProgress = 0f;
    private float maxProgress = 100f;
    private int seekBarMode = SEEKBAR_MODE_SINGLE;
    private int progressColor = 0xFF4A90E2;
    private int progressDefaultColor = 0xFFD7D7D7;
    /**
     * A drawable id of 0 means none, and onDraw then falls back to the plain colours.
     */
    private int progressDrawableId;
    private int progressDefaultDrawableId;
    private boolean hsvColor;
    private DecimalFormat decimalFormat;
    private String indicatorTextStringFormat;
    private OnRangeChangedListener listener;
    private OnChangeListener changeListener;
    /**
     * Null whenever no drag is in progress, which makes a stray ACTION_MOVE or ACTION_UP do
     * nothing.
     */
    private SeekBar dragged;
    private final float density;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // setRange, setProgress and changeProgress keep the right thumb at maxProgress in single
        // mode; it is drawn and dragged only in range mode.
        rightSeekBar.progress = maxProgress;
        paint.setTextSize(12 * density);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public SeekBarState[] getRangeSeekBarState() {
        SeekBar[] thumbs = {leftSeekBar, rightSeekBar};
        // Index 0 takes the left thumb and 1 the right, with the indicator text formatted as
        // onDraw would show it.
        for (int i = 0; i < 2; i++) {
            states[i].value = thumbs[i].progress;
            states[i].indicatorText = indicatorText(thumbs[i]);
        }
        return states;
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    /**
     * New bounds; the thumbs are moved inside them.
     */
    public void setRange(float min, float max) {
        minProgress = min;
        maxProgress = max;
        // In single mode the right thumb moves to the new max; in range mode both thumbs keep
        // their values unless they fall outside, e.g. shrinking 0..100 to 0..50 with the left
        // thumb at 70 moves it to 50. The listener is told with isFromUser false.
        setProgressValues(leftSeekBar.progress, seekBarMode == SEEKBAR_MODE_RANGE ? rightSeekBar.progress : max, false);
    }

    public int getSeekBarMode() {
        return seekBarMode;
    }

    public void setSeekBarMode(int seekBarMode) {
        // Only redraws: the thumbs are not clamped or reordered until the next setter call.
        this.seekBarMode = seekBarMode;
        invalidate();
    }

    public void setProgress(float value) {
        // Unlike changeProgress, reports the change with isFromUser false.
        setProgressValues(value, seekBarMode == SEEKBAR_MODE_RANGE ? rightSeekBar.progress : maxProgress, false);
    }

    /**
     * A change made for the user, e.g. by the +/- buttons: moves the left thumb.
     */
    public void changeProgress(float value) {
        setProgressValues(value, seekBarMode == SEEKBAR_MODE_RANGE ? rightSeekBar.progress : maxProgress, true);
    }

    /**
     * Both thumbs at once, clamped to the bounds and put in order (left the smaller).
     */
    public void setProgressValues(float left, float right, boolean isFromUser) {
        left = clamp(left);
        right = clamp(right);
        // In range mode the pair is ordered, so setProgressValues(80, 20, false) leaves left at 20
        // and right at 80; in single mode the next line keeps the clamped left value as given.
        leftSeekBar.progress = Math.min(left, right);
        rightSeekBar.progress = Math.max(left, right);
        if (seekBarMode != SEEKBAR_MODE_RANGE) {
            leftSeekBar.progress = left;
        }
        invalidate();
        // The listener is told on every call, even when the values did not change.
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, isFromUser);
        }
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public int getProgressDefaultColor() {
        return progressDefaultColor;
    }

    public void setProgressDefaultColor(int progressDefaultColor) {
        this.progressDefaultColor = progressDefaultColor;
        invalidate();
    }

    public int getProgressDrawableId() {
        return progressDrawableId;
    }

    public void setProgressDrawableId(int progressDrawableId) {
        this.progressDrawableId = progressDrawableId;
        invalidate();
    }

    public int getProgressDefaultDrawableId() {
        return progressDefaultDrawableId;
    }

    public void setProgressDefaultDrawableId(int progressDefaultDrawableId) {
        this.progressDefaultDrawableId = progressDefaultDrawableId;
        invalidate();
    }

    public void setHSVColor(boolean hsvColor) {
        this.hsvColor = hsvColor;
        invalidate();
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        decimalFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    public void setIndicatorTextStringFormat(String stringFormat) {
        indicatorTextStringFormat = stringFormat;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setOnChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    private float clamp(float value) {
        // With bounds 0..100, 130 becomes 100 and -5 becomes 0.
        return Math.max(minProgress, Math.min(maxProgress, value));
    }

    private String indicatorText(SeekBar thumb) {
        // Without a pattern the float is printed as is, e.g. 42.5 shows as "42.5"; a thumb's
        // progressKey wins over the bar-wide string format.
        String text = decimalFormat != null ? decimalFormat.format(thumb.progress) : String.valueOf(thumb.progress);
        if (thumb.progressKey != null) {
            return String.format(thumb.progressKey, text);
        }
        return indicatorTextStringFormat != null ? String.format(indicatorTextStringFormat, text) : text;
    }

    private float thumbRadius() {
        // The track is inset by this radius on each side, so a thumb at either end stays inside
        // the padding.
        return 8 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float xOf(float value) {
        float span = maxProgress - minProgress;
        // A zero span puts every value at the track's left end instead of dividing by zero. For
        // example, with width 300, no padding and density 2, the track runs 16..284 and the value
        // 50 of 0..100 lands at 16 + 0.5 × 268 = 150.
        float fraction = span == 0 ? 0 : (value - minProgress) / span;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        // The inverse of xOf; a touch left of the track gives a negative fraction that clamp turns
        // into minProgress, and a track with no width, as before layout, gives minProgress.
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        return clamp(minProgress + fraction * (maxProgress - minProgress));
    }

    // The hue-scale colour of a value, as the colour sliders read it.
    private int hueColor(float value) {
        if (value <= 0) {
            return Color.WHITE;
        }
        if (value >= 361) {
            return Color.BLACK;
        }
        // Hue runs down from 360 as the value rises, e.g. 1 gives hue 360 (red), 121 gives 240
        // (blue) and 360 gives 1.
        return Color.HSVToColor(new float[]{361 - value, 1f, 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (40 * density);
        // The width comes from the spec, and the height is 40 dp unless the spec is exact or caps
        // it lower.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float trackHeight = 3 * density;
        float left = trackLeft();
        float right = trackRight();
        // In single mode the fill runs from the track start to the left thumb; in range mode it
        // spans the two thumbs.
        float from = seekBarMode == SEEKBAR_MODE_RANGE ? xOf(leftSeekBar.progress) : left;
        float to = xOf(leftSeekBar.progress);
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            to = xOf(rightSeekBar.progress);
        }
        Drawable defaultDrawable = progressDefaultDrawableId != 0 ? getContext().getDrawable(progressDefaultDrawableId) : null;
        if (hsvColor) {
            // Thirteen stops spread evenly over the bounds, e.g. 0..360 samples every 30, starting
            // with white at 0.
            int[] colors = new int[13];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = hueColor(minProgress + i * (maxProgress - minProgress) / (colors.length - 1));
            }
            paint.setShader(new LinearGradient(left, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
            // The hue track is drawn twice as tall as the plain track, which uses half the height
            // above and below the centre.
            canvas.drawRect(left, cy - trackHeight, right, cy + trackHeight, paint);
            paint.setShader(null);
        } else if (defaultDrawable != null) {
            defaultDrawable.setBounds((int) left, (int) (cy - trackHeight / 2), (int) right, (int) (cy + trackHeight / 2));
            defaultDrawable.draw(canvas);
        } else {
            paint.setColor(progressDefaultColor);
            canvas.drawRect(left, cy - trackHeight / 2, right, cy + trackHeight / 2, paint);
        }
        // A hue track gets no fill, so only the thumbs mark the values.
        if (!hsvColor) {
            Drawable progressDrawable = progressDrawableId != 0 ? getContext().getDrawable(progressDrawableId) : null;
            if (progressDrawable != null) {
                progressDrawable.setBounds((int) from, (int) (cy - trackHeight / 2), (int) to, (int) (cy + trackHeight / 2));
                progressDrawable.draw(canvas);
            } else {
                paint.setColor(progressColor);
                canvas.drawRect(from, cy - trackHeight / 2, to, cy + trackHeight / 2, paint);
            }
        }
        drawThumb(canvas, leftSeekBar, cy);
        // The right thumb is drawn last, so where the thumbs overlap it covers the left one.
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            drawThumb(canvas, rightSeekBar, cy);
        }
    }

    private void drawThumb(Canvas canvas, SeekBar thumb, float cy) {
        float x = xOf(thumb.progress);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, thumbRadius(), paint);
        paint.setColor(hsvColor ? hueColor(thumb.progress) : progressColor);
        canvas.drawCircle(x, cy, thumbRadius() * 0.6f, paint);
        // The indicator text is centred over the thumb, just above its outer circle.
        if (thumb.indicatorShowMode == 3 || (thumb.indicatorShowMode == 0 && thumb.touched)) {
            String text = indicatorText(thumb);
            paint.setColor(progressColor);
            canvas.drawText(text, x - paint.measureText(text) / 2, cy - thumbRadius() - 2 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false leaves the touch unconsumed, so the later events of that gesture do
            // not arrive here.
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is dragged; with one thumb, always the left one.
                dragged = leftSeekBar;
                if (seekBarMode == SEEKBAR_MODE_RANGE
                        && Math.abs(x - xOf(rightSeekBar.progress)) < Math.abs(x - xOf(leftSeekBar.progress))) {
                    // Ties go to the left thumb because the comparison is strict.
                    dragged = rightSeekBar;
                }
                dragged.touched = true;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragged == leftSeekBar);
                }
                // A tap jumps the chosen thumb to the touch point at once.
                moveDragged(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    moveDragged(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null) {
                    dragged.touched = false;
                    boolean isLeft = dragged == leftSeekBar;
                    // Cleared before the callbacks run, so they see no drag in progress.
                    dragged = null;
                    invalidate();
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                    // Fires only when a drag ends, never for setter calls.
                    if (changeListener != null) {
                        changeListener.onChanged(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // The dragged thumb follows the finger but does not pass the other one.
    private void moveDragged(float x) {
        float value = valueAt(x);
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            if (dragged == leftSeekBar) {
                // E.g. with the thumbs at 30 and 60, dragging the left one to 80 stops it at 60.
                value = Math.min(value, rightSeekBar.progress);
            } else {
                value = Math.max(value, leftSeekBar.progress);
            }
        }
        dragged.progress = value;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
        }
    }
}
