/*
 * Connects a PhotoBaseController to views under a source view. It assigns the three tool images,
 * the title and the close button to the controller's fields. It wires the close and confirm
 * buttons to debounced listeners that call the controller back. unbind undoes all of this and
 * works once per binding instance.
 */
package com.ralbenex.freepaint.weldania.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralbenex.freepaint.R;

import butterknife.internal.Utils;

public class PhotoBaseController_ViewBinding implements Unbinder {
  public PhotoBaseController target;

  public View closeView;

  public View confirmView;

  public PhotoBaseController_ViewBinding(PhotoBaseController target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, giving the quoted description in the message.
    // castView throws if the view has the wrong type.
    target.ivLeftTool = Utils.castView(Utils.findRequiredView(source, R.id.iv_left_tool, "field 'ivLeftTool'"), R.id.iv_left_tool, "field 'ivLeftTool'", ImageView.class);
    target.ivCenterTool = Utils.castView(Utils.findRequiredView(source, R.id.iv_center_tool, "field 'ivCenterTool'"), R.id.iv_center_tool, "field 'ivCenterTool'", ImageView.class);
    target.ivRightTool = Utils.castView(Utils.findRequiredView(source, R.id.iv_right_tool, "field 'ivRightTool'"), R.id.iv_right_tool, "field 'ivRightTool'", ImageView.class);
    target.tvToolTitle = Utils.castView(Utils.findRequiredView(source, R.id.iv_tool_title, "field 'tvToolTitle'"), R.id.iv_tool_title, "field 'tvToolTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new CloseClickListener(target));
    // Confirm has no field on the controller. Only its view is kept, so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new ConfirmClickListener(target));
  }

  @Override
  public void unbind() {
    PhotoBaseController target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftTool = null;
    target.ivCenterTool = null;
    target.ivRightTool = null;
    target.tvToolTitle = null;
    target.ivClose = null;

    // Listeners are removed before the view references are dropped, so the buttons stop calling
    // back into the controller.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
