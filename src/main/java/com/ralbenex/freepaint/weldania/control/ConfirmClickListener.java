package com.ralbenex.freepaint.weldania.control;

import android.view.View;

/**
 * Forwards a click on iv_confirm to the controller's onConfirm.
 */
public final class ConfirmClickListener extends h1.b_2 {

    public final PhotoBaseController controller;

    public ConfirmClickListener(PhotoBaseController controller) {
        this.controller = controller;
    }

    @Override
    public final void a(View view) {
        this.controller.onConfirm(view);
    }
}
