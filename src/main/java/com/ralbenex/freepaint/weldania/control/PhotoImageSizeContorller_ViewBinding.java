/*
 * ButterKnife view binding for PhotoImageSizeContorller. It runs the base binding and then fills
 * swType from the sw_type view, failing if that view is missing or isn't a Switch.
 */
package com.ralbenex.freepaint.weldania.control;

import android.view.View;
import android.widget.Switch;

import com.ralbenex.freepaint.R;

import butterknife.internal.Utils;

public class PhotoImageSizeContorller_ViewBinding extends PhotoBaseController_ViewBinding {
    public PhotoImageSizeContorller target;

    public PhotoImageSizeContorller_ViewBinding(PhotoImageSizeContorller target, View source) {
        super(target, source);

        this.target = target;

        target.swType = Utils.castView(Utils.findRequiredView(source, R.id.sw_type, "field 'swType'"), R.id.sw_type, "field 'swType'", Switch.class);
    }

    /**
     * Unbinding can happen only once; a second call throws.
     */
    @Override
    public void unbind() {
        PhotoImageSizeContorller target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared first so the null check above catches any repeat call; swType is
        // then nulled before super.unbind releases the base bindings.
        this.target = null;

        target.swType = null;

        super.unbind();
    }
}
