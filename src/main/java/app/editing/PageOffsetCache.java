package app.editing;

import android.graphics.Camera;
import android.graphics.Matrix;

/**
 * Scratch objects reused by Rotate3DPageTransformer on every page transform (UI thread only).
 */
final class PageOffsetCache {
    static final Matrix matrix = new Matrix();
    static final Camera camera = new Camera();
    static final float[] points = new float[2];
}
