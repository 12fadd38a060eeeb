/*
 * Binds FilterCateFragment's five views by id from the inflated source view and casts each one to
 * its field type. It also wires the noneFilter view to a NoneFilterClickListener that calls
 * onViewClicked. unbind undoes this once: it nulls the fragment's view fields, detaches the click
 * listener and clears the target, so a second call throws.
 */
package com.ralbenex.freepaint.weldania;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbenex.freepaint.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FilterCateFragment_ViewBinding implements Unbinder {
  public FilterCateFragment target;

  /**
   * Kept separately so that unbind can still detach the click listener after the fragment's
   * noneFilter field has been nulled.
   */
  public View noneFilterView;

  public FilterCateFragment_ViewBinding(final FilterCateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The quoted description names the
    // field in that error message.
    target.itemFilterTitle = Utils.castView(Utils.findRequiredView(source, R.id.itemFilterTitle, "field 'itemFilterTitle'"), R.id.itemFilterTitle, "field 'itemFilterTitle'", TextView.class);
    target.itemSelectFilterTag = Utils.castView(Utils.findRequiredView(source, R.id.item_select_filter_tag, "field 'itemSelectFilterTag'"), R.id.item_select_filter_tag, "field 'itemSelectFilterTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.noneFilter, "field 'noneFilter' and method 'onViewClicked'");
    target.noneFilter = view;
    noneFilterView = view;
    view.setOnClickListener(new NoneFilterClickListener(target));
    target.recyclerFilterList = Utils.castView(Utils.findRequiredView(source, R.id.recycler_filter_list, "field 'recyclerFilterList'"), R.id.recycler_filter_list, "field 'recyclerFilterList'", RecyclerView.class);
    target.itemGpuImage = Utils.castView(Utils.findRequiredView(source, R.id.item_gpuImage, "field 'itemGpuImage'"), R.id.item_gpuImage, "field 'itemGpuImage'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    FilterCateFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFilterTitle = null;
    target.itemSelectFilterTag = null;
    target.noneFilter = null;
    target.recyclerFilterList = null;
    target.itemGpuImage = null;

    noneFilterView.setOnClickListener(null);
    noneFilterView = null;
  }
}
