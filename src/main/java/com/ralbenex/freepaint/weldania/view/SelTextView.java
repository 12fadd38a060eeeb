/*
 * Auto-fitting text view that switches text color, background and four compound drawables between
 * a normal and a selected state. The constructor copies styled attributes into a SelTextBean
 * config and into the gradient style it shares with a BackgroundDrawableBuilder. It then builds
 * eight drawables with prepareCompoundDrawables and applies the initial state through setSelected.
 * setBean merges a new config, rebuilds the drawables and reapplies the current state, so
 * prepareCompoundDrawables must run before setSelected whenever the resource ids, sizes or tints
 * change. When the config is not selectable, only the normal text color and drawables are shown.
 */
package com.ralbenex.freepaint.weldania.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;

import com.ralbenex.commont.widget.autofit.AutoFitTextView;
import com.ralbenex.freepaint.R;

import seltext.SelTextBean;
import style.GradientStyle;
import logging.DebugLog;
import app.filters.CanvasPool;
import photo.render.BackgroundDrawableBuilder;

/**
 * @description: 控件
 **/
@SuppressLint({"AppCompatCustomView"})
public class SelTextView extends AutoFitTextView {
    // Builds gradient backgrounds from the same style object that config holds; setBean reassigns
    // both references together.
    public BackgroundDrawableBuilder stateDrawables;
    // When true, onLayout pushes the content down by setting a top padding derived from the view
    // height.
    public boolean topOffsetEnabled;
    // Eight slots. Slots 0 to 3 are passed to setCompoundDrawables as left, top, right and bottom
    // in the normal state, and slots 4 to 7 in the selected state. A null slot shows no drawable.
    public Drawable[] compoundDrawables;
    public SelTextBean config;

    public SelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.compoundDrawables = new Drawable[8];
        this.stateDrawables = new BackgroundDrawableBuilder();


        DebugLog.log("test_bengkui");
        // Every attribute read sits inside this try block, so an exception is logged and
        // swallowed. The view is still constructed, with whatever config state had been set before
        // the failure.
        try {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SelTextView);
            this.config = new SelTextBean();
            this.config.normalTopResId = a.getResourceId(41, -1);
            this.config.selectedTopResId = a.getResourceId(27, -1);
            this.config.normalRightResId = a.getResourceId(40, -1);
            this.config.selectedRightResId = a.getResourceId(26, -1);
            this.config.normalBottomResId = a.getResourceId(38, -1);
            this.config.selectedBottomResId = a.getResourceId(24, -1);
            this.config.normalLeftResId = a.getResourceId(39, -1);
            this.config.selectedLeftResId = a.getResourceId(25, -1);
            this.config.setDrawableWidth(a.getDimensionPixelSize(7, -1));

            this.config.setDrawableHeight(a.getDimensionPixelSize(6, -1));
            this.config.normalBackgroundResId = a.getResourceId(0, 0);
            this.config.selectedBackgroundResId = a.getResourceId(22, 0);
            this.config.normalDrawableTint = a.getColor(37, 0);
            this.config.selectedDrawableTint = a.getColor(23, 0);
            this.config.normalTextColor = a.getColor(42, 0);
            this.config.selectedTextColor = a.getColor(28, 0);
            this.topOffsetEnabled = a.getBoolean(21, false);
            this.config.getStyle().useGradient = a.getBoolean(48, false);
            this.config.getStyle().gradientType = a.getInt(33, 0);
            this.config.getStyle().solidColor = a.getColor(36, this.config.getStyle().solidColor);
            this.config.getStyle().startColor = a.getColor(32, this.config.getStyle().startColor);
            this.config.getStyle().centerColor = a.getColor(30, this.config.getStyle().centerColor);
            this.config.getStyle().endColor = a.getColor(31, this.config.getStyle().endColor);
            this.config.getStyle().gradientStartX = a.getDimensionPixelSize(3, 0);
            this.config.getStyle().gradientStartY = a.getDimensionPixelSize(4, 0);
            this.config.getStyle().gradientRadius = a.getDimensionPixelSize(5, 0);
            this.config.getStyle().gradientCenterX = a.getDimensionPixelSize(1, 0);
            this.config.getStyle().gradientCenterY = a.getDimensionPixelSize(2, 0);
            this.config.getStyle().strokeWidth = a.getDimensionPixelSize(46, 0);
            this.config.getStyle().strokeMiterLimit = a.getDimensionPixelSize(45, 0);
            this.config.getStyle().cornerRadius = a.getDimensionPixelSize(44, 0);
            this.config.getStyle().strokeColor = a.getColor(43, this.config.getStyle().strokeColor);
            this.config.getStyle().dashGap = a.getDimensionPixelSize(35, 0);
            // Unlike the other dimensions here, the dash width defaults to dpToPx(48) rather than
            // 0 when the attribute is absent.
            this.config.getStyle().dashWidth = a.getDimensionPixelSize(34, (int) CanvasPool.dpToPx(48.0F));
            this.config.getStyle().useStateDrawable = a.getBoolean(47, false);
            this.config.getStyle().dashGravity = a.getInt(15, 6);
            // Attribute 9 is read but its value is not kept.
            this.config.getStyle();
            a.getDimensionPixelSize(9, 0);
            this.config.getStyle().pickRadius = a.getDimensionPixelSize(11, 0);
            this.config.getStyle().pickLength = a.getDimensionPixelSize(12, 0);
            this.config.getStyle().pickThickness = a.getDimensionPixelSize(14, 0);
            this.config.getStyle().pickColor = a.getColor(16, -1);
            this.config.getStyle().arrowColor = a.getColor(10, -1);
            this.config.getStyle().pickOutlineColor = a.getColor(13, -1);
            this.config.getStyle().arrowDirection = a.getInt(17, 0);
            // Attribute 18 is read but its value is not kept.
            this.config.getStyle();
            a.getBoolean(18, false);
            // The builder gets the style before setSelected runs, because setSelected asks it for
            // the background when useGradient is set.
            this.stateDrawables.style = this.config.getStyle();
            this.setAutoSizeEnabled(a.getBoolean(8, false));
            // Drawables are built before setSelected, which reads compoundDrawables to decide what
            // to show.
            this.prepareCompoundDrawables();
            this.setSelected(a.getBoolean(29, false));
            a.recycle();

            if (getText() != null) {
                String s = getText().toString();

                // Text containing a closing font tag is parsed again as HTML so the tags render as
                // styled spans. From API 24 the legacy mode flag is passed explicitly.
                if (s.contains("</font>")) {
                    CharSequence source = getText();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        setText(Html.fromHtml(source.toString(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        setText(Html.fromHtml(source.toString()));
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.log("test_bengkui", e);
            e.printStackTrace();
        }

        DebugLog.log("test_bengkui");

    }

    // Rebuilds all eight slots from config on each call, replacing earlier drawables. An id of 0
    // or -1 leaves a slot empty unless the selected-slot fallback fills it.
    public final SelTextView prepareCompoundDrawables() {
        for (int i = 0; i < 8; ++i) {
            Drawable drawable = null;
            if (this.config.getDrawableResIds()[i] != 0 && this.config.getDrawableResIds()[i] != -1) {
                drawable = this.getResources().getDrawable(this.config.getDrawableResIds()[i], null);
            }

            if (i < 4) {
                if (drawable != null && this.config.normalDrawableTint != 0) {
                    DrawableCompat.wrap(drawable).mutate().setTint(this.config.normalDrawableTint);
                }
            } else {

                // Selected slots without their own drawable fall back to the normal one.
                if (this.config.getDrawableResIds()[i] == -1 && this.config.getDrawableResIds()[i - 4] != -1) {
                    // The fallback runs only when the selected id is exactly -1, so an id of 0
                    // leaves the slot empty. The borrowed drawable then gets the selected tint,
                    // not the normal one.
                    drawable = this.getResources().getDrawable(this.config.getDrawableResIds()[i - 4], null);
                }

                if (drawable != null) {
                    int exactWidth = this.config.drawableWidth != -1 ? this.config.drawableWidth : drawable.getIntrinsicWidth();
                    int exactHeight = this.config.drawableHeight != -1 ? this.config.drawableHeight : drawable.getIntrinsicHeight();
                    drawable.setBounds(0, 0, exactWidth, exactHeight);
                    if (this.config.selectedDrawableTint != 0) {
                        DrawableCompat.wrap(drawable).mutate().setTint(this.config.selectedDrawableTint);
                    }
                }
            }

            // Final bounds are set here for every filled slot. If both width and height are fixed,
            // they are used as given. If only one side is fixed, the other is scaled by the
            // intrinsic aspect ratio; if neither is, the intrinsic size is kept. For a 24 by 12
            // drawable with only width 48 set, the height is 48 / 24 * 12 = 24.
            if (drawable != null) {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                if (this.config.drawableWidth != -1 && this.config.drawableHeight != -1) {
                    width = this.config.drawableWidth;
                    height = this.config.drawableHeight;
                } else if (this.config.drawableWidth != -1 && this.config.drawableHeight == -1) {
                    height = (int) ((float) this.config.drawableWidth * 1.0F / (float) drawable.getIntrinsicWidth() * (float) drawable.getIntrinsicHeight());
                    width = this.config.drawableWidth;
                } else if (this.config.drawableWidth == -1 && this.config.drawableHeight != -1) {
                    width = (int) ((float) this.config.drawableHeight * 1.0F / (float) drawable.getIntrinsicHeight() * (float) drawable.getIntrinsicWidth());
                    height = this.config.drawableHeight;
                }

                drawable.setBounds(0, 0, width, height);
            }
            this.compoundDrawables[i] = drawable;
        }
        return this;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The top padding becomes half the height minus dpToPx(30), and the other paddings become
        // 0. A height of 200 with dpToPx(30) at 60 gives 40. A view shorter than twice that amount
        // gets a negative top padding.
        if (this.topOffsetEnabled) {
            this.setPadding(0, this.getHeight() / 2 - (int) CanvasPool.dpToPx(30.0F), 0, 0);
        }

    }

    // Merges the bean into config field by field. Ids and sizes are copied only when they are
    // neither 0 nor -1, and colors only when non-zero, so a bean cannot clear a value back to
    // none. Style, autoFit and selectable are always replaced.
    public void setBean(SelTextBean resource) {
        if (resource.textResId != 0 && resource.textResId != -1) {
            this.setText(resource.textResId);
        }

        if (resource.textResId != 0 && resource.textResId != -1) {
            this.config.textResId = resource.textResId;
        }

        if (resource.normalLeftResId != 0 && resource.normalLeftResId != -1) {
            this.config.normalLeftResId = resource.normalLeftResId;
        }

        if (resource.selectedLeftResId != 0 && resource.selectedLeftResId != -1) {
            this.config.selectedLeftResId = resource.selectedLeftResId;
        }

        if (resource.normalTopResId != 0 && resource.normalTopResId != -1) {
            this.config.normalTopResId = resource.normalTopResId;
        }

        if (resource.selectedTopResId != 0 && resource.selectedTopResId != -1) {
            this.config.selectedTopResId = resource.selectedTopResId;
        }

        if (resource.normalBottomResId != 0 && resource.normalBottomResId != -1) {
            this.config.normalBottomResId = resource.normalBottomResId;
        }

        if (resource.selectedBottomResId != 0 && resource.selectedBottomResId != -1) {
            this.config.selectedBottomResId = resource.selectedBottomResId;
        }

        if (resource.normalRightResId != 0 && resource.normalRightResId != -1) {
            this.config.normalRightResId = resource.normalRightResId;
        }

        if (resource.selectedRightResId != 0 && resource.selectedRightResId != -1) {
            this.config.selectedRightResId = resource.selectedRightResId;
        }

        if (resource.normalBackgroundResId != 0 && resource.normalBackgroundResId != -1) {
            this.config.normalBackgroundResId = resource.normalBackgroundResId;
        }

        if (resource.selectedBackgroundResId != 0 && resource.selectedBackgroundResId != -1) {
            this.config.selectedBackgroundResId = resource.selectedBackgroundResId;
        }

        if (resource.drawableWidth != 0 && resource.drawableWidth != -1) {
            this.config.setDrawableWidth(resource.drawableWidth);
        }

        if (resource.drawableHeight != 0 && resource.drawableHeight != -1) {
            this.config.setDrawableHeight(resource.drawableHeight);
        }

        if (resource.normalDrawableTint != 0) {
            this.config.normalDrawableTint = resource.normalDrawableTint;
        }

        if (resource.selectedDrawableTint != 0) {
            this.config.selectedDrawableTint = resource.selectedDrawableTint;
        }

        if (resource.normalTextColor != 0) {
            this.config.normalTextColor = resource.normalTextColor;
        }

        if (resource.selectedTextColor != 0) {
            this.config.selectedTextColor = resource.selectedTextColor;
        }

        // A new GradientStyle is built from the bean's style and handed to the builder as well, so
        // both read the same style.
        this.config.style = new GradientStyle(resource.getStyle());
        this.stateDrawables.style = this.config.style;
        this.config.autoFit = resource.autoFit;
        this.config.selectable = resource.selectable;

        this.prepareCompoundDrawables();
        // Turning autoFit on limits the text to one line; turning it off does not restore the
        // previous line limit.
        if (this.config.autoFit) {
            setMaxLines(1);
        }
        this.setAutoSizeEnabled(this.config.autoFit);
        // Reapplies the current state so the rebuilt drawables, colors and background take effect
        // at once.
        this.setSelected(this.isSelected());
    }

    @Override
    public void setSelected(boolean active) {
        // A zero text color or background id leaves the current one in place, so the previous
        // state's color or background stays shown.
        if (this.config.selectable) {
            if (active) {
                if (this.config.selectedTextColor != 0) {
                    this.setTextColor(this.config.selectedTextColor);
                }

                // With useGradient set, the background is built the same way in both states; the
                // background resource ids are used only when it is off.
                if (this.config.getStyle().useGradient) {
                    this.setBackground(this.config.getStyle().useStateDrawable ? this.stateDrawables.createStateDrawable() : this.stateDrawables.createDrawable());
                } else if (this.config.selectedBackgroundResId != 0) {
                    this.setBackgroundResource(this.config.selectedBackgroundResId);
                }
                this.setCompoundDrawables(this.compoundDrawables[4], this.compoundDrawables[5], this.compoundDrawables[6], this.compoundDrawables[7]);
            } else {
                if (this.config.normalTextColor != 0) {
                    this.setTextColor(this.config.normalTextColor);
                }
                if (this.config.getStyle().useGradient) {
                    this.setBackground(this.config.getStyle().useStateDrawable ? this.stateDrawables.createStateDrawable() : this.stateDrawables.createDrawable());
                } else if (this.config.normalBackgroundResId != 0) {
                    this.setBackgroundResource(this.config.normalBackgroundResId);
                }

                this.setCompoundDrawables(this.compoundDrawables[0], this.compoundDrawables[1], this.compoundDrawables[2], this.compoundDrawables[3]);
            }
        } else {
            if (this.config.normalTextColor != 0) {
                this.setTextColor(this.config.normalTextColor);
            }

            this.setCompoundDrawables(this.compoundDrawables[0], this.compoundDrawables[1], this.compoundDrawables[2], this.compoundDrawables[3]);
        }

        super.setSelected(active);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

}
