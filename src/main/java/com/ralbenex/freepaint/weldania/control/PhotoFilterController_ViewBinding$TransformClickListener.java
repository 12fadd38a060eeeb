package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to the filter controller's onClick, which tells its targets apart by view id.
 */
public final class PhotoFilterController_ViewBinding$TransformClickListener extends DebouncingOnClickListener {
    public final PhotoFilterController controller;

    public PhotoFilterController_ViewBinding$TransformClickListener(PhotoFilterController controller) {
        this.controller = controller;
    }

    @Override
    public final void doClick(View view) {
        controller.onClick(view);
    }
}
