/*
 * Edge treatment subclass holding five public float fields named for corner sizes and a center
 * offset.
 */
package bottombar.listeners;

import com.google.android.material.shape.EdgeTreatment;

public final class ShapeState extends EdgeTreatment implements Cloneable
{
    public float topLeftCorner;
    public float topRightCorner;
    public float centerOffset;
    public float bottomRightCorner;
    public float bottomLeftCorner;
}
