package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder for the center tool. All three tool listeners share onClick, which switches
 * on the view id.
 */
public final class PhotoRotateController_ViewBinding$CenterToolClickListener extends DebouncingOnClickListener {
   public final PhotoRotateController controller;

   public PhotoRotateController_ViewBinding$CenterToolClickListener(PhotoRotateController target) {
      this.controller = target;
   }

   @Override
   public final void doClick(View view) {
      this.controller.onClick(view);
   }
}
