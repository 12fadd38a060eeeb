package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder for the right tool. All three tool listeners share onClick, which switches
 * on the view id.
 */
public final class PhotoRotateController_ViewBinding$RightToolClickListener extends DebouncingOnClickListener {
   public final PhotoRotateController controller;

   public PhotoRotateController_ViewBinding$RightToolClickListener(PhotoRotateController target) {
      this.controller = target;
   }

   @Override
   public final void doClick(View view) {
      this.controller.onClick(view);
   }
}
