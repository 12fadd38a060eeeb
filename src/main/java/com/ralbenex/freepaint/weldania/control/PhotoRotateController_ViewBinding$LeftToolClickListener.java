package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder for the left tool. onClick tells the tools apart by the view id.
 */
public final class PhotoRotateController_ViewBinding$LeftToolClickListener extends DebouncingOnClickListener {
   public final PhotoRotateController controller;

   public PhotoRotateController_ViewBinding$LeftToolClickListener(PhotoRotateController target) {
      this.controller = target;
   }

   @Override
   public final void doClick(View view) {
      this.controller.onClick(view);
   }
}
