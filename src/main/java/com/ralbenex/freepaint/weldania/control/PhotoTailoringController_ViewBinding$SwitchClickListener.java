package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder from the switch button to onClick, which acts only on that view's id.
 */
public final class PhotoTailoringController_ViewBinding$SwitchClickListener extends DebouncingOnClickListener {
   public final PhotoTailoringController controller;

   public PhotoTailoringController_ViewBinding$SwitchClickListener(PhotoTailoringController target) {
      this.controller = target;
   }

   @Override
   public final void doClick(View view) {
      this.controller.onClick(view);
   }
}
