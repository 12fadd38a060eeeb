package com.ralbenex.freepaint.weldania.control;

import android.view.View;

/**
 * Forwards a click on iv_close to the controller's onClose.
 */
public final class CloseClickListener extends h1.b_2 {

    public final PhotoBaseController controller;

    public CloseClickListener(PhotoBaseController controller) {
        this.controller = controller;
    }

    @Override
    public final void a(View view) {
        controller.onClose(view);
    }
}
