/*
 * A plain holder of drawing settings, with public fields and no logic of its own. Readers take
 * values straight from the fields. The copy constructor duplicates another style field by field,
 * so the two can be changed apart afterwards.
 */
package style;

/**
 * How a SelTextView draws its own background: a solid or gradient shape with stroke and corners
 * (read by BackgroundDrawableBuilder), plus the picker and arrow settings read from its
 * attributes.
 */
public final class GradientStyle {
    public boolean useGradient;
    public boolean useStateDrawable;
    public int shape;
    public int solidColor;
    public int gradientType;
    public int gradientOrientation;
    public int startColor;
    // -1 means no centre colour.
    public int centerColor = -1;
    public int endColor;
    public int gradientStartX;
    public int gradientStartY;
    public int gradientRadius;
    public int gradientCenterX;
    public int gradientCenterY;
    public int width;
    public int height;
    public int strokeWidth;
    public int strokeColor;
    public int strokeMiterLimit;
    public int dashWidth;
    public int dashGap;
    public int dashGravity;
    public float cornerRadius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;
    public int pickRadius;
    public int pickLength;
    public int pickThickness;
    public int pickColor;
    public int pickOutlineColor;
    public int arrowColor;
    public int arrowDirection;

    /**
     * A new style starts with every field at zero or false, except centerColor, which starts at
     * -1.
     */
    public GradientStyle() {
    }

    /**
     * Every field is a primitive, so after this copy, changing one style leaves the other as it
     * is. A field added to the class must also be copied here, or the copy keeps that field's
     * default.
     */
    public GradientStyle(GradientStyle other) {
        useGradient = other.useGradient;
        useStateDrawable = other.useStateDrawable;
        shape = other.shape;
        solidColor = other.solidColor;
        gradientType = other.gradientType;
        gradientOrientation = other.gradientOrientation;
        startColor = other.startColor;
        // Copied as it is, so a source with no centre colour (-1) gives a copy with none either.
        centerColor = other.centerColor;
        endColor = other.endColor;
        gradientStartX = other.gradientStartX;
        gradientStartY = other.gradientStartY;
        gradientRadius = other.gradientRadius;
        gradientCenterX = other.gradientCenterX;
        gradientCenterY = other.gradientCenterY;
        width = other.width;
        height = other.height;
        strokeWidth = other.strokeWidth;
        strokeColor = other.strokeColor;
        strokeMiterLimit = other.strokeMiterLimit;
        dashWidth = other.dashWidth;
        dashGap = other.dashGap;
        dashGravity = other.dashGravity;
        cornerRadius = other.cornerRadius;
        topLeftRadius = other.topLeftRadius;
        topRightRadius = other.topRightRadius;
        bottomRightRadius = other.bottomRightRadius;
        bottomLeftRadius = other.bottomLeftRadius;
        pickRadius = other.pickRadius;
        pickLength = other.pickLength;
        pickThickness = other.pickThickness;
        pickColor = other.pickColor;
        pickOutlineColor = other.pickOutlineColor;
        arrowColor = other.arrowColor;
        arrowDirection = other.arrowDirection;
    }
}
