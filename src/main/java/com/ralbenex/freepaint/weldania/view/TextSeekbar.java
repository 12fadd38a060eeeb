/*
 * Wraps a RangeSeekBar with a title, a progress label and less/plus buttons in one inflated
 * layout. The constructor reads styled attributes by index into the title and label beans and the
 * seek bar. It then registers this view as the seek bar's listener, so each range change rewrites
 * the label through getFormatProgress before passing on to rangeChangedListener. The buttons step
 * the left thumb by 1 on click, hand work to a pooled thread on long click, and keep the touching
 * flag current through onTouch. getProgress returns both thumb values, ordered by the progress
 * keys.
 */
package com.ralbenex.freepaint.weldania.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.painting.background.LayoutRunnable;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.seekbar.RangeSeekBar;

import seltext.SelTextBean;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rangeseekbar.OnRangeChangedListener;
import rangeseekbar.SeekBarState;


public class TextSeekbar extends LinearLayout implements OnRangeChangedListener, View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public SelTextView titleView;
    public SelTextView progressTextView;
    public SelImageView lessButton;
    public SelImageView plusButton;
    public RangeSeekBar seekBar;
    /**
     * Reused buffer returned by getProgress; each call overwrites the same two slots.
     */
    public final float[] progressValues = new float[2];
    public String progressStringFormat;
    /**
     * 指定哪一个参数放到第一位
     */
    public String leftProgressKey;
    /**
     * Key of the right thumb. Together with leftProgressKey it decides the order in getProgress,
     * and if either key is empty no reordering happens.
     */
    public String rightProgressKey;

    /**
     * Set by onTouch on the plus and less buttons: true for a down, press or move action, false
     * after any other action such as up or cancel.
     */
    public boolean touching = false;
    public DecimalFormat decimalFormat;
    /**
     * Created on the first long click and reused for later ones.
     */
    public ExecutorService executor;
    public ProgressHandler progressHandler;
    /**
     * When set, its format() result replaces the progress label completely.
     */
    public TextFormatCallback textFormatCallback;
    /**
     * External listener; each RangeSeekBar callback is passed on to it after this view's own
     * handling.
     */
    public OnRangeChangedListener rangeChangedListener;

    public TextSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_layout_text_seekbar, this, true);

        titleView = findViewById(R.id.seekbar_title);
        progressTextView = findViewById(R.id.stv_progress);
        lessButton =  findViewById(R.id.progress_less);
        plusButton = findViewById(R.id.progress_plus);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setTag(getId());

        progressHandler = new ProgressHandler();
        // Installs the default "0" pattern before attributes are read, so the label shows whole
        // numbers (37.6 becomes "38") unless the pattern is changed later.
        setIndicatorTextDecimalFormat("0");
        seekBar.setOnRangeChangedListener(this);
        // Without attrs the layout's own defaults stay, and only the button listeners below are
        // attached.
        if (attrs != null) {
           // Every read below is by position in R.styleable.TextSeekbar, so reordering that array
           // shifts each attribute.
           final TypedArray attributes =  getContext().obtainStyledAttributes(attrs, R.styleable.TextSeekbar);
            String title = attributes.getString(25);
            int titleSize = attributes.getDimensionPixelSize(43, 0);
            boolean titleSelected = attributes.getBoolean(27, false);
            titleView.setText(title);
            // A size of 0 means the attribute was absent, so the layout's own text size is kept.
            if (titleSize != 0) titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            SelTextBean bean = titleView.config;
            // A missing drawable attribute yields -1, and a missing background or color yields 0;
            // these values go into the bean unchanged.
            bean.normalLeftResId = attributes.getResourceId(39, -1);
            bean.selectedLeftResId = attributes.getResourceId(33, -1);
            bean.normalRightResId = attributes.getResourceId(38, -1);
            bean.selectedRightResId = attributes.getResourceId(32, -1);
            bean.normalBottomResId = attributes.getResourceId(36, -1);
            bean.selectedBottomResId = attributes.getResourceId(30, -1);
            bean.normalTopResId = attributes.getResourceId(37, -1);
            bean.selectedTopResId = attributes.getResourceId(31, -1);

            bean.setDrawablePadding(attributes.getDimensionPixelSize(42, -1));

            bean.setTextPadding(attributes.getDimensionPixelSize(41, -1));

            bean.normalBackgroundResId = attributes.getResourceId(26, 0);
            bean.selectedBackgroundResId = attributes.getResourceId(28, 0);

            bean.normalTextColor = attributes.getColor(40, 0);
            bean.backgroundColorSelected = attributes.getColor(35, 0);
            bean.backgroundColor = attributes.getColor(29, 0);
            bean.selectedTextColor = attributes.getColor(34, 0);

            titleView.setBean(bean);

            titleView.setSelected(titleSelected);

            String progressTextViewText = attributes.getString(1);
            int progressTextViewSize = attributes.getDimensionPixelSize(7, 0);
            int progressTextViewBg = attributes.getResourceId(2, 0);
            int progressTextViewBgSelected = attributes.getResourceId(4, 0);
            int progressTextViewColor = attributes.getColor(6, 0);
            int progressTextViewSelectedColor = attributes.getColor(5, 0);
            boolean progressTextViewSelected = attributes.getBoolean(3, false);
            progressTextView.setText(progressTextViewText);
            if (progressTextViewSize != 0)
                progressTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, progressTextViewSize);

            SelTextBean progressTextBean = progressTextView.config;
            progressTextBean.normalBackgroundResId = progressTextViewBg;
            progressTextBean.selectedBackgroundResId = progressTextViewBgSelected;
            progressTextBean.normalTextColor = progressTextViewColor;
            progressTextBean.selectedTextColor = progressTextViewSelectedColor;
            progressTextView.setBean(progressTextBean);

            progressTextView.setSelected(progressTextViewSelected);

            int buttonTintColor = attributes.getColor(0, 0);
            // An absent tint reads as 0, and then both buttons keep their own colors.
            if (buttonTintColor != 0) {
                plusButton.setSrcTint(buttonTintColor);
                lessButton.setSrcTint(buttonTintColor);
            }

            // Each seek bar attribute falls back to the seek bar's current value, so unset ones
            // leave it unchanged; the default progress falls back to the minimum.
            int indicatorShowMode = attributes.getInt(9, seekBar.getLeftSeekBar().indicatorShowMode);
            int seekBarProgressColor = attributes.getColor(14, seekBar.getProgressColor());
            int seekBarDefaultProgressColor = attributes.getColor(15, seekBar.getProgressDefaultColor());
            int seekBarProgressDrawable = attributes.getResourceId(16, seekBar.getProgressDrawableId());
            int seekBarDefaultProgressDrawable = attributes.getResourceId(17, seekBar.getProgressDefaultDrawableId());
            float maxValue = attributes.getFloat(10, seekBar.getMaxProgress());
            float minValue = attributes.getFloat(11, seekBar.getMinProgress());
            float defaultValue = attributes.getFloat(13, minValue);
            int seekBarMode = attributes.getInt(12, seekBar.getSeekBarMode());

            seekBar.getLeftSeekBar().indicatorShowMode = indicatorShowMode;
            seekBar.setProgressColor(seekBarProgressColor);
            seekBar.setProgressDefaultColor(seekBarDefaultProgressColor);
            seekBar.setProgressDrawableId(seekBarProgressDrawable);
            seekBar.setProgressDefaultDrawableId(seekBarDefaultProgressDrawable);
            // The range goes in before the progress so that defaultValue is applied against the
            // configured min and max, not the seek bar's earlier range.
            seekBar.setRange(minValue, maxValue);
            seekBar.setSeekBarMode(seekBarMode);
            seekBar.setProgress(defaultValue);
            setSeekBarHsvColor(attributes.getBoolean(8, false));
            //------------------------------------------------------------------------------------------
            setShowTitle(attributes.getBoolean(24, true));
            setShowProgressText(attributes.getBoolean(23, true));
            setShowPlusLessIcon(attributes.getBoolean(22, true));
            attributes.recycle();
        }

        plusButton.setOnClickListener(this);
        lessButton.setOnClickListener(this);
        plusButton.setOnLongClickListener(this);
        lessButton.setOnLongClickListener(this);
        plusButton.setOnTouchListener(this);
        lessButton.setOnTouchListener(this);
    }

    public RangeSeekBar getSeekBar() {
        return seekBar;
    }

    public SelTextView getTsTitle() {
        return titleView;
    }

    public SelTextView getTsProgressText() {
        return progressTextView;
    }

    public SelImageView getTsProgressLess() {
        return lessButton;
    }

    public SelImageView getTsProgressPlus() {
        return plusButton;
    }

    /**
     * Builds the label from the left thumb: value 37.6 with pattern "0" gives "38", and a string
     * format "%s%%" turns that into "38%". decimalFormat is set in the constructor, so the
     * indicator text is used only if the field is later cleared. A textFormatCallback overrides
     * both, and its string is returned as is.
     */
    private String getFormatProgress() {
        seekBar.getLeftSeekBar().getProgress();
        SeekBarState[] rangeSeekBarState = seekBar.getRangeSeekBarState();
        String progressLeftStr;
        if (decimalFormat != null) {
            progressLeftStr = decimalFormat.format(rangeSeekBarState[0].value);
        } else {
            progressLeftStr = rangeSeekBarState[0].indicatorText;
        }

        if(textFormatCallback != null) return textFormatCallback.format();

        if (progressStringFormat != null) {
            progressLeftStr = String.format(progressStringFormat, progressLeftStr);
        }
        return progressLeftStr;
    }

    /**
     * format() receives no value; whatever it returns becomes the progress label.
     */
    public interface TextFormatCallback<Type> {
        String format();
    }

    public float getLeftProgress() {
        return seekBar.getLeftSeekBar().getProgress();
    }

    @Override
    public final void onClick(View v) {
        try {
            if (v.getId() == R.id.progress_plus) {
                seekBar.changeProgress(seekBar.getLeftSeekBar().getProgress() + 1.0F);

            } else if (v.getId() == R.id.progress_less) {
                seekBar.changeProgress(seekBar.getLeftSeekBar().getProgress() - 1.0F);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(new LayoutRunnable(this, v));
        return true;

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_BUTTON_PRESS || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_MASK || event.getAction() == MotionEvent.ACTION_POINTER_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            touching = true;
        } else {
            touching = false;
        }
        return false;
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        OnRangeChangedListener rangeChangedListener = this.rangeChangedListener;
        if (rangeChangedListener != null) {
            rangeChangedListener.onStartTrackingTouch(view, isLeft);
        }
    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        OnRangeChangedListener rangeChangedListener = this.rangeChangedListener;
        if (rangeChangedListener != null) {
            rangeChangedListener.onStopTrackingTouch(view, isLeft);
        }
    }

    @Override
    public final void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        progressTextView.setText(getFormatProgress());
        OnRangeChangedListener rangeChangedListener = this.rangeChangedListener;
        if (rangeChangedListener != null) {
            rangeChangedListener.onRangeChanged(view, leftValue, rightValue, isFromUser);
        }
    }

    public void setProgress(float value){
        seekBar.setProgress(value);
    }
    public final void setRangeValues(float min, float max){
        seekBar.setRange(min, max);
    }
    public final void setProgressRange(float left, float right) {
        seekBar.setProgressValues(left, right, false);
    }

    /**
     * The key (an indicator format with one %s) of the left thumb; getProgress orders its result
     * by it.
     */
    public void setLeftProgressKey(String key) {
        leftProgressKey = key;
        // The key is also written onto the left thumb; getProgress compares the two, so changing
        // either one alone changes its ordering.
        seekBar.getLeftSeekBar().progressKey = key;
    }

    public void setRightProgressKey(String key) {
        rightProgressKey = key;
        seekBar.getRightSeekBar().progressKey = key;
    }

    /**
     * Both thumbs get the same mode.
     */
    public void setIndicatorShowMode(int mode) {
        seekBar.getLeftSeekBar().indicatorShowMode = mode;
        seekBar.getRightSeekBar().indicatorShowMode = mode;
    }

    public void setIndicatorTextDecimalFormat(String decimalFormatString) {
        // The same pattern goes to this view's label formatter and to the seek bar's indicator, so
        // the two show the same number.
        this.decimalFormat = new DecimalFormat(decimalFormatString);
        seekBar.setIndicatorTextDecimalFormat(decimalFormatString);
    }

    public void setIndicatorTextStringFormat(String stringFormat) {
        seekBar.setIndicatorTextStringFormat(stringFormat);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener onRangeChangedListener) {
        this.rangeChangedListener = onRangeChangedListener;
    }
    /**
     * A no-argument Handler binds to the looper of the thread that constructs this view.
     * message.obj must be a Float, which is passed to changeProgress.
     */
    public final class ProgressHandler extends Handler {

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            if(seekBar != null) seekBar.changeProgress((Float) message.obj);
        }
    }

    /**
     * For example, with leftProgressKey "A", rightProgressKey "B" and a left thumb whose key is
     * "B", the right thumb's value comes first. The array returned is the shared progressValues,
     * not a copy.
     */
    public float[] getProgress() {
        if (TextUtils.isEmpty(leftProgressKey) || TextUtils.isEmpty(rightProgressKey)) {
            progressValues[0] = seekBar.getLeftSeekBar().getProgress();
            progressValues[1] = seekBar.getRightSeekBar().getProgress();
        } else {
            if (TextUtils.equals(leftProgressKey, seekBar.getLeftSeekBar().progressKey)) {
                progressValues[0] = seekBar.getLeftSeekBar().getProgress();
                progressValues[1] = seekBar.getRightSeekBar().getProgress();
            } else {
                progressValues[0] = seekBar.getRightSeekBar().getProgress();
                progressValues[1] = seekBar.getLeftSeekBar().getProgress();
            }
        }
        return progressValues;
    }
    /**
     * The format takes one %s for the formatted left value and is ignored while a
     * textFormatCallback is set.
     */
    public void setProgressTextStringFormat(String formatText) {
        this.progressStringFormat = formatText;
    }
    /**
     * 隐藏或者显示 TextView
     */
    public void setShowTitle(boolean isShow) {
        if (isShow)
            titleView.setVisibility(VISIBLE);
        else
            titleView.setVisibility(GONE);
    }

    public void setTitle(String titleString) {
        titleView.setText(titleString);
    }

    public void setTitle(int stringResId) {
        titleView.setText(stringResId);
    }

    /**
     * 隐藏或者显示 ProgressText
     */
    public void setShowProgressText(boolean isShow) {
        if (isShow)
            progressTextView.setVisibility(VISIBLE);
        else
            progressTextView.setVisibility(GONE);
    }

    /**
     * GONE lets the other children take the freed space.
     */
    public void setShowPlusLessIcon(boolean isShow) {
        if (isShow) {
            lessButton.setVisibility(VISIBLE);
            plusButton.setVisibility(VISIBLE);
        } else {
            lessButton.setVisibility(GONE);
            plusButton.setVisibility(GONE);
        }
    }

    //是否显示hsv颜色的进度条
    public void setSeekBarHsvColor(boolean hsvColor) {
        seekBar.setHSVColor(hsvColor);
    }

    public void setSeekBarMode(int mode) {
        seekBar.setSeekBarMode(mode);
    }

    /**
     * Passing null restores the decimal and string formatting in getFormatProgress.
     */
    public void setTextFormatCallback(TextFormatCallback callback) {
        textFormatCallback = callback;
    }
}
