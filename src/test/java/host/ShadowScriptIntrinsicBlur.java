// Stands in for RenderScript's blur intrinsic, which the phone runs in its RenderScript driver:
// Robolectric's RenderScript keeps no pixels. This blurs the input allocation's bitmap on the CPU
// (a box blur of the set radius, edges clamped) and leaves the result for the output allocation.
package host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    private float radius = 5;
    private Allocation input;

    @Implementation
    protected void setRadius(float radius) {
        this.radius = radius;
    }

    @Implementation
    protected void setInput(Allocation input) {
        this.input = input;
    }

    @Implementation
    protected void forEach(Allocation output) {
        Bitmap source = ReflectionHelpers.getField(input, "mBitmap");
        int w = source.getWidth(), h = source.getHeight(), r = Math.round(radius);
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = pass(pass(pixels, w, h, r, 1, w), w, h, r, w, 1);
        ShadowAllocation.contents.put(output, Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
    }

    /** One direction of the box blur: each pixel becomes the mean of the 2r+1 around it along step. */
    private static int[] pass(int[] in, int w, int h, int r, int step, int stride) {
        int[] out = new int[in.length];
        int length = step == 1 ? w : h, lines = step == 1 ? h : w;
        for (int line = 0; line < lines; line++) {
            int start = line * stride;
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0;
                for (int k = -r; k <= r; k++) {
                    int c = in[start + Math.max(0, Math.min(length - 1, i + k)) * step];
                    a += Color.alpha(c);
                    red += Color.red(c);
                    green += Color.green(c);
                    blue += Color.blue(c);
                }
                int n = 2 * r + 1;
                out[start + i * step] = Color.argb(a / n, red / n, green / n, blue / n);
            }
        }
        return out;
    }
}
