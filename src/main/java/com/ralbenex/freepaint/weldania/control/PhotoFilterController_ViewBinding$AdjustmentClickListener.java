package com.ralbenex.freepaint.weldania.control;

import android.view.View;

/**
 * Forwards clicks to the filter controller's onClick, which tells its targets apart by view id.
 */
public final class PhotoFilterController_ViewBinding$AdjustmentClickListener extends h1.b_2 {
    public final PhotoFilterController controller;

    public PhotoFilterController_ViewBinding$AdjustmentClickListener(PhotoFilterController controller) {
        this.controller = controller;
    }

    @Override
    public final void a(View view) {
        controller.onClick(view);
    }
}
