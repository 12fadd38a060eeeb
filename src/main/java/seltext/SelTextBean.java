package seltext;

import style.GradientStyle;

/**
 * A SelTextView's look in its normal and selected states: text, compound drawables (-1 for none),
 * backgrounds, tints and colours (0 for none), and its background style.
 */
public final class SelTextBean {
    public int textResId = -1;
    public int normalLeftResId = -1;
    public int normalTopResId = -1;
    public int normalRightResId = -1;
    public int normalBottomResId = -1;
    public int selectedLeftResId = -1;
    public int selectedTopResId = -1;
    public int selectedRightResId = -1;
    public int selectedBottomResId = -1;
    public int normalBackgroundResId;
    public int selectedBackgroundResId;
    public int backgroundColor;
    public int backgroundColorSelected;
    public int drawableWidth = -1;
    public int drawableHeight = -1;
    public int drawablePadding = -1;
    public int textPadding = -1;
    public int normalDrawableTint;
    public int selectedDrawableTint;
    public int normalTextColor;
    public int selectedTextColor;
    public boolean autoFit;
    public boolean selectable = true;
    public GradientStyle style = new GradientStyle();

    public GradientStyle getStyle() {
        return style;
    }

    public void setDrawableWidth(int drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public void setDrawableHeight(int drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    public void setDrawablePadding(int drawablePadding) {
        this.drawablePadding = drawablePadding;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    /**
     * The eight drawable ids in setCompoundDrawables order, normal ones first, then selected.
     */
    public int[] getDrawableResIds() {
        return new int[]{normalLeftResId, normalTopResId, normalRightResId, normalBottomResId,
                selectedLeftResId, selectedTopResId, selectedRightResId, selectedBottomResId};
    }
}
