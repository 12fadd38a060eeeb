// Stands in for the pixels a RenderScript allocation holds on the phone: Robolectric's
// RenderScript keeps none. An allocation that ShadowScriptIntrinsicBlur wrote to copies those
// pixels out; any other copy leaves the bitmap as it is, as Robolectric does.
package host;

import android.graphics.Bitmap;
import android.renderscript.Allocation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

@Implements(Allocation.class)
public class ShadowAllocation {
    static final Map<Allocation, Bitmap> contents = Collections.synchronizedMap(new WeakHashMap<>());

    @RealObject
    private Allocation realAllocation;

    @Implementation
    protected void copyTo(Bitmap bitmap) {
        Bitmap pixels = contents.get(realAllocation);
        if (pixels != null) {
            int w = pixels.getWidth(), h = pixels.getHeight();
            int[] colours = new int[w * h];
            pixels.getPixels(colours, 0, w, 0, 0, w, h);
            bitmap.setPixels(colours, 0, w, 0, 0, w, h);
        }
    }
}
