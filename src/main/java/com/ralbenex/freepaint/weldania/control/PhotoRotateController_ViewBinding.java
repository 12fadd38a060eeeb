/*
 * Wires the rotate controller to its layout. It looks up the slider and the three tool views by id
 * and stores the slider in the controller. Each tool view gets a debounced click listener that
 * forwards to onClick, where the view id picks the action. unbind reverses this once and then
 * hands off to the base binding; a second call throws.
 */
package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.view.TextSeekbar;

public class PhotoRotateController_ViewBinding extends PhotoBaseController_ViewBinding {
   public PhotoRotateController target;

   public View centerToolView;
   public View leftToolView;
   public View rightToolView;

   public PhotoRotateController_ViewBinding(PhotoRotateController target, View source) {
      // The base binding runs first. findRequiredView fails on a missing id, naming the field or
      // method from the description string.
      super(target, source);

      this.target = target;

      View view;
      target.tsbRotate = Utils.castView(Utils.findRequiredView(source, R.id.tsb_brush_size, "field 'tsbRotate'"),
              R.id.tsb_brush_size, "field 'tsbRotate'", TextSeekbar.class);
      view = Utils.findRequiredView(source, R.id.iv_center_tool, "method 'onClick'");
      centerToolView = view;
      view.setOnClickListener(new CenterToolClickListener(target));
      view = Utils.findRequiredView(source, R.id.iv_left_tool, "method 'onClick'");
      leftToolView = view;
      view.setOnClickListener(new LeftToolClickListener(target));
      view = Utils.findRequiredView(source, R.id.iv_right_tool, "method 'onClick'");
      rightToolView = view;
      view.setOnClickListener(new RightToolClickListener(target));
   }

   @Override
   public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      PhotoRotateController target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;

         target.tsbRotate = null;

         // Listeners are detached before the views are dropped, so no later click reaches the
         // controller.
         centerToolView.setOnClickListener(null);
         centerToolView = null;
         leftToolView.setOnClickListener(null);
         leftToolView = null;
         rightToolView.setOnClickListener(null);
         rightToolView = null;

         super.unbind();
      }
   }

   /**
    * The three listener classes are identical. Each holds the controller and passes the clicked
    * view through, and onClick tells them apart by id.
    */
   public static final class CenterToolClickListener extends DebouncingOnClickListener {
      public final PhotoRotateController controller;

      public CenterToolClickListener(PhotoRotateController target) {
         this.controller = target;
      }

      @Override
      public final void doClick(View view) {
         this.controller.onClick(view);
      }
   }

   public static final class LeftToolClickListener extends DebouncingOnClickListener {
      public final PhotoRotateController controller;

      public LeftToolClickListener(PhotoRotateController target) {
         this.controller = target;
      }

      @Override
      public final void doClick(View view) {
         this.controller.onClick(view);
      }
   }

   public static final class RightToolClickListener extends DebouncingOnClickListener {
      public final PhotoRotateController controller;

      public RightToolClickListener(PhotoRotateController target) {
         this.controller = target;
      }

      @Override
      public final void doClick(View view) {
         this.controller.onClick(view);
      }
   }
}
