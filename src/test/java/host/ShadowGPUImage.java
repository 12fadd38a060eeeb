// Stands in for GPUImage's off-screen rendering (getBitmapWithFilterApplied), which on the phone
// draws the bitmap through the filter into an EGL pixel buffer: Robolectric has no EGL. This
// returns a copy of the bitmap drawn on the CPU; the filter's shader is not run.
package host;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            bitmap.recycle();
        }
        return copy;
    }
}
