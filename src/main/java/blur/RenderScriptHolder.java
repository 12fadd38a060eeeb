package blur;

import android.content.Context;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

/**
 * The RenderScript context of a view's background blur, and any allocations left in it; the view
 * destroys them when it is detached.
 */
public final class RenderScriptHolder {
    public RenderScript renderScript;
    public Allocation input;
    public Allocation output;

    public RenderScriptHolder(Context context) {
        this.renderScript = RenderScript.create(context);
    }
}
