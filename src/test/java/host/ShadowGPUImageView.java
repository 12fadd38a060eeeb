// Stands in for reading back the GPU view's output (GPUImageView.capture), which on the phone
// renders one frame on the GL thread and reads its pixels: Robolectric gives the GL thread no
// surface, so no frame is ever drawn. This draws the image the GPU view holds at the asked size
// on the CPU; the filter's shader is not run.
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

@Implements(GPUImageView.class)
public class ShadowGPUImageView extends ShadowViewGroup {
    @RealObject
    private GPUImageView realView;

    @Implementation
    protected Bitmap capture(int width, int height) {
        Bitmap image = ReflectionHelpers.getField(realView.getGPUImage(), "currentBitmap");
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (image != null) {
            new Canvas(frame).drawBitmap(image, null, new Rect(0, 0, width, height), null);
        }
        return frame;
    }
}
