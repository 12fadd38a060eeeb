/*
 * Builds an Android GradientDrawable from the integer codes and colors of a GradientStyle, and can
 * wrap it in a StateListDrawable. createDrawable creates the drawable once, keeps it in the
 * drawable field, and reconfigures that same instance on every call, so style must be assigned
 * first. createStateDrawable calls createDrawable three times, so all three states hold the one
 * cached instance.
 */
package photo.render;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import style.GradientStyle;

public final  class BackgroundDrawableBuilder {
    /**
     * Created on the first createDrawable call and reused afterwards. Settings that a later style
     * skips, such as an unknown shape code, keep their earlier values.
     */
    public GradientDrawable drawable;
    public GradientStyle style;

    public final GradientDrawable createDrawable() {
        if (this.drawable == null) {
            this.drawable = new GradientDrawable();
        }
        // Shape codes are 0 rectangle, 1 oval, 2 line and 3 ring. Any other value skips setShape
        // and leaves the drawable's current shape.
        int shape = this.style.shape;
        if (shape != 0) {
            if (shape != 1) {
                if (shape != 2) {
                    if (shape == 3) {
                        this.drawable.setShape(GradientDrawable.RING);
                    }
                } else {
                    this.drawable.setShape(GradientDrawable.LINE);
                }
            } else {
                this.drawable.setShape(GradientDrawable.OVAL);
            }
        } else {
            this.drawable.setShape(GradientDrawable.RECTANGLE);
        }
        GradientStyle gradientStyle = this.style;
        if (gradientStyle.useGradient) {
            this.drawable.setColor(gradientStyle.solidColor);
            // Each code turns the gradient direction by 45 degrees, from 0 top-to-bottom to 7
            // top-left-to-bottom-right. Any other code passes null.
            switch (this.style.gradientOrientation) {
                case 0:
                    this.drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    break;
                case 1:
                    this.drawable.setOrientation(GradientDrawable.Orientation.TR_BL);
                    break;
                case 2:
                    this.drawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                    break;
                case 3:
                    this.drawable.setOrientation(GradientDrawable.Orientation.BR_TL);
                    break;
                case 4:
                    this.drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                    break;
                case 5:
                    this.drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                    break;
                case 6:
                    this.drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    break;
                case 7:
                    this.drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                    break;
                default:
                    this.drawable.setOrientation(null);
                    break;
            }
            // A centerColor of -1, which is opaque white as an ARGB int, marks a two-color
            // gradient. Any other value gives three stops: start, center, end.
            if (this.style.centerColor == -1) {
                this.drawable.setColors(new int[]{this.style.startColor, this.style.endColor});
            } else {
                this.drawable.setColors(new int[]{this.style.startColor, this.style.centerColor, this.style.endColor});
            }
            // Type codes are 0 linear, 1 radial and 2 sweep, and other values keep the current
            // type. Only the radial case applies gradientRadius.
            int gradientType = this.style.gradientType;
            if (gradientType != 0) {
                if (gradientType != 1) {
                    if (gradientType == 2) {
                        this.drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                    }
                } else {
                    this.drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                    this.drawable.setGradientRadius(this.style.gradientRadius);
                }
            } else {
                this.drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            }
            int centerX = this.style.gradientCenterX;
            // The center is set only when both coordinates are nonzero. For example, (3, 0) is
            // skipped and the drawable keeps its previous center.
            if (centerX != 0 && this.style.gradientCenterY != 0) {
                this.drawable.setGradientCenter(centerX, this.style.gradientCenterY);
            }
        } else {
            this.drawable.setColor(gradientStyle.solidColor);
        }
        if (this.style.shape == 0) {
            this.drawable.setSize(this.style.width, this.style.height);
        }
        // The stroke is set for every shape. A dashWidth of 0 gives a solid line.
        this.drawable.setStroke(this.style.strokeWidth, this.style.strokeColor, this.style.dashWidth, this.style.dashGap);
        // Size and corners apply only to rectangles. A nonzero cornerRadius rounds all four
        // corners alike. Otherwise each corner's radius is repeated as its x and y value, in the
        // top-left, top-right, bottom-right, bottom-left order that setCornerRadii expects.
        if (this.style.shape == 0) {
            if (this.style.cornerRadius != 0.0f) {
                this.drawable.setCornerRadius(this.style.cornerRadius);
            } else {
                this.drawable.setCornerRadii(new float[]{this.style.topLeftRadius, this.style.topLeftRadius, this.style.topRightRadius, this.style.topRightRadius, this.style.bottomRightRadius, this.style.bottomRightRadius, this.style.bottomLeftRadius, this.style.bottomLeftRadius});
            }
        }
        return this.drawable;
    }

    public final StateListDrawable createStateDrawable() {
        // StateListDrawable uses the first entry whose states match. Pressed-and-enabled is tried
        // first, then disabled (the negated attribute), and the empty array matches any state, so
        // it must stay last.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, createDrawable());
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, createDrawable());
        stateListDrawable.addState(new int[0], createDrawable());
        return stateListDrawable;
    }
}
