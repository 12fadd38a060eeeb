/*
 * Debounced click listener for the close button: each click that DebouncingOnClickListener lets
 * through calls the controller's onClose.
 */
package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {

    public final PhotoBaseController controller;

    public CloseClickListener(PhotoBaseController controller) {
        this.controller = controller;
    }

    @Override
    public final void doClick(View view) {
        controller.onClose(view);
    }
}
