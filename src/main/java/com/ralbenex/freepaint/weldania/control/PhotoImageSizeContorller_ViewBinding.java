package com.ralbenex.freepaint.weldania.control;

import android.view.View;
import android.widget.Switch;

import com.ralbenex.freepaint.R;

import butterknife.internal.Utils;

public class PhotoImageSizeContorller_ViewBinding extends PhotoBaseController_ViewBinding {
    public PhotoImageSizeContorller_ViewBinding(PhotoImageSizeContorller target, View source) {
        super(null, source);

        Switch swType = Utils.castView(Utils.findRequiredView(source, R.id.sw_type, "field 'swType'"), R.id.sw_type, "field 'swType'", Switch.class);
        // There is no target to bind into, so binding always fails here.
        throw null;
    }

    /**
     * Unbinding always throws, since construction never completes with a bound target.
     */
    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
