/*
 * Wires the crop controller to its layout. It stores the ratio RecyclerView in the controller and
 * gives the switch button a debounced listener that forwards to onClick. unbind clears both once
 * and then calls the base unbind; a second call throws IllegalStateException.
 */
package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenex.freepaint.R;

public class PhotoTailoringController_ViewBinding extends PhotoBaseController_ViewBinding {

   public PhotoTailoringController target;

   public View switchButton;

   public PhotoTailoringController_ViewBinding(final PhotoTailoringController target, View source) {
      super(target, source);
      this.target = target;
      // findRequiredView fails on a missing id, naming the field from the description string.
      target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rv_cutting_ratio, "field 'recyclerView'"),
              R.id.rv_cutting_ratio, "field 'recyclerView'", RecyclerView.class);

      View switchButton = Utils.findRequiredView(source, R.id.iv_switch, "method 'onClick'");
      this.switchButton = switchButton;
      switchButton.setOnClickListener(new SwitchClickListener(target));

   }

   @Override
   public final void unbind() {

      PhotoTailoringController target = this.target;
      // A null target means unbind has already run.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.recyclerView = null;

         // The listener is detached before the view reference is dropped, so no later click
         // reaches the controller.
         switchButton.setOnClickListener(null);
         switchButton = null;

         super.unbind();

      }
   }

   /**
    * Holds the controller and passes the clicked view to onClick, which checks the id.
    */
   public static final class SwitchClickListener extends DebouncingOnClickListener {
      public final PhotoTailoringController controller;

      public SwitchClickListener(PhotoTailoringController target) {
         this.controller = target;
      }

      @Override
      public final void doClick(View view) {
         this.controller.onClick(view);
      }
   }
}
