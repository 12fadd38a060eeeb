package bottombar.listeners;

import v4.Styleables;

/**
 * Five float values for corners and a center offset, all starting at zero.
 */
public final class ShapeState extends Styleables implements Cloneable
{
    public float topLeftCorner;
    public float topRightCorner;
    public float centerOffset;
    public float bottomRightCorner;
    public float bottomLeftCorner;
}
