package com.ralbenex.freepaint.weldania.control;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ralbenex.freepaint.R;

/**
 * Binds recyclerView and sends the switch button to onClick. unbind undoes both bindings.
 */
public class PhotoTailoringController_ViewBinding extends PhotoBaseController_ViewBinding {

   /**
    * Non-null only while bound. A second unbind finds it null and throws.
    */
   public PhotoTailoringController target;

   public View switchButton;

   public PhotoTailoringController_ViewBinding(final PhotoTailoringController target, View source) {
      super(target, source);
      this.target = target;
      // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time.
      target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rv_cutting_ratio, "field 'recyclerView'"),
              R.id.rv_cutting_ratio, "field 'recyclerView'", RecyclerView.class);

      View switchButton = Utils.findRequiredView(source, R.id.iv_switch, "method 'onClick'");
      this.switchButton = switchButton;
      switchButton.setOnClickListener(new PhotoTailoringController_ViewBinding$SwitchClickListener(target));

   }

   @Override
   public final void unbind() {

      PhotoTailoringController target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.recyclerView = null;

         switchButton.setOnClickListener(null);
         switchButton = null;

         super.unbind();

      }
   }
}
