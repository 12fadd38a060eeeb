package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import butterknife.internal.Utils;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.view.TextSeekbar;

/**
 * Binds tsbRotate and sends the three tool buttons to onClick. unbind undoes each binding.
 */
public class PhotoRotateController_ViewBinding extends PhotoBaseController_ViewBinding {
   /**
    * Non-null only while bound. A second unbind finds it null and throws.
    */
   public PhotoRotateController target6;

   public View centerToolView;
   public View leftToolView;
   public View rightToolView;

   public PhotoRotateController_ViewBinding(PhotoRotateController target, View source) {
      super(target, source);

      target6 = target;

      View view;
      // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time.
      target.tsbRotate = Utils.castView(Utils.findRequiredView(source, R.id.tsb_brush_size, "field 'tsbRotate'"),
              R.id.tsb_brush_size, "field 'tsbRotate'", TextSeekbar.class);
      view = Utils.findRequiredView(source, R.id.iv_center_tool, "method 'onClick'");
      centerToolView = view;
      view.setOnClickListener(new PhotoRotateController_ViewBinding$CenterToolClickListener(target));
      view = Utils.findRequiredView(source, R.id.iv_left_tool, "method 'onClick'");
      leftToolView = view;
      view.setOnClickListener(new PhotoRotateController_ViewBinding$LeftToolClickListener(target));
      view = Utils.findRequiredView(source, R.id.iv_right_tool, "method 'onClick'");
      rightToolView = view;
      view.setOnClickListener(new PhotoRotateController_ViewBinding$RightToolClickListener(target));
   }

   @Override
   public final void unbind() {
      PhotoRotateController target = target6;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target6 = null;

         target.tsbRotate = null;

         // Listeners are removed before the references are dropped. super.unbind runs last, after
         // this class's fields are cleared.
         centerToolView.setOnClickListener(null);
         centerToolView = null;
         leftToolView.setOnClickListener(null);
         leftToolView = null;
         rightToolView.setOnClickListener(null);
         rightToolView = null;

         super.unbind();
      }
   }
}
