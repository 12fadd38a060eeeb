/*
 * Debounced click listener for the confirm button: each click that DebouncingOnClickListener lets
 * through calls the controller's onConfirm with the clicked view.
 */
package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfirmClickListener extends DebouncingOnClickListener {

    public final PhotoBaseController controller;

    public ConfirmClickListener(PhotoBaseController controller) {
        this.controller = controller;
    }

    @Override
    public final void doClick(View view) {
        this.controller.onConfirm(view);
    }
}
