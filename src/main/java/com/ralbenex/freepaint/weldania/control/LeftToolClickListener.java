/*
 * Click listener that hands each click let through by ButterKnife's debouncing base class to
 * PhotoGradientController.onClick, which branches on the view id.
 */
package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LeftToolClickListener extends DebouncingOnClickListener {
    public final PhotoGradientController target;

    public LeftToolClickListener(PhotoGradientController target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
