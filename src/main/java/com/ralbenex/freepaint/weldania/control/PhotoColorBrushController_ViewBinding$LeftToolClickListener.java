package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to the controller's onClick, which picks the erase toggle branch by view id.
 */
public final class PhotoColorBrushController_ViewBinding$LeftToolClickListener extends DebouncingOnClickListener {

    public final PhotoColorBrushController controller;

    public PhotoColorBrushController_ViewBinding$LeftToolClickListener(PhotoColorBrushController controller) {
        this.controller = controller;
    }

    @Override
    public final void doClick(View view) {
        controller.onClick(view);
    }
}
