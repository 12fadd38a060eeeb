package com.ralbenex.freepaint.weldania.control;

import android.view.View;

/**
 * Forwards clicks to the controller's onClick, which picks the filter switch branch by view id.
 */
public final class PhotoColorBrushController_ViewBinding$RightToolClickListener extends h1.b_2 {

    public final PhotoColorBrushController controller;

    public PhotoColorBrushController_ViewBinding$RightToolClickListener(PhotoColorBrushController controller) {
        this.controller = controller;
    }

    @Override
    public final void a(View view) {
        controller.onClick(view);
    }
}
