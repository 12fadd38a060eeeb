/*
 * Handles a tap on one filter row. A tap on the row already selected hands the filter back to the
 * controller as a re-click. A tap on another row clones it as the controller's current filter,
 * applies its GPU filter, marks the collection button if the filter is among the controller's
 * saved filters, and lays out the seekbar or adjustment panel for its ranges. The selection tag
 * moves from the adapter's previous holder to this one only when that succeeds. adapter.listener
 * must be a PhotoFilterController, since both paths cast it.
 */
package app.weldania.filter;

import android.view.View;

import app.filters.ViewAnimator;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.bean.FilterBean;
import com.ralbenex.freepaint.weldania.bean.FilterRangeBean;
import com.ralbenex.freepaint.weldania.bean.FiltersBean;
import com.ralbenex.freepaint.weldania.bean.LitePalFilterBean;
import com.ralbenex.freepaint.weldania.control.PhotoFilterController;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import logging.DebugLog;

/**
 * <pre>
 *      desc   : 滤镜item点击
 * </pre>
 */
public final class FilterItemClickListener implements View.OnClickListener {

    /**
     * The adapter, holder and bean captured when the row was bound; the position is read from the
     * holder at tap time.
     */
    public final FilterAdapter adapter;
    public final BaseViewHolder holder;
    public final FilterBean filter;

    public FilterItemClickListener(FilterAdapter adapter, BaseViewHolder holder, FilterBean filter) {
        this.adapter = adapter;
        this.holder = holder;
        this.filter = filter;
    }

    @Override
    public void onClick(View view) {
        // 执行点击动画
        ViewAnimator.pulse(view);
        if (adapter.selectedPosition == holder.getLayoutPosition()) {
            if (adapter.listener != null) {
                PhotoFilterController controller = (PhotoFilterController) adapter.listener;
                controller.userSelected = true;
                controller.onFilterReClick(filter);
            }
        } else {
            if (adapter.listener != null) {
                PhotoFilterController controller = (PhotoFilterController) adapter.listener;
                controller.userSelected = true;
                boolean filterEnabled = false;
                // Without a GPU filter, or if cloning fails, nothing is applied and the selection
                // stays where it was.
                if (filter.getGpuImageFilter() != null) {
                    boolean cloned;
                    try {
                        controller.currentFilter = filter.clone();
                        // A new filter lays out the adjustment bars again for its own ranges.
                        controller.isFirstAdjustment = true;
                        cloned = true;
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                        cloned = false;
                    }
                    if (cloned) {
                        controller.listener.applyFilter(filter.getGpuImageFilter());
                        controller.photoFilterCollection.setVisibility(View.VISIBLE);
                        FiltersBean collection = controller.filters;
                        LitePalFilterBean current = controller.currentFilter;
                        // 当前滤镜是否在收藏列表中
                        boolean collected = false;
                        // Matches by English name and skips beans without one; a missing
                        // collection or current filter leaves the button unselected.
                        if (collection != null && collection.getFilters() != null && current != null) {
                            if (current.getNameEn() != null) {
                                for (FilterBean bean : collection.getFilters()) {
                                    if (bean.getNameEn() == null) {
                                        continue;
                                    }
                                    if (current.getNameEn().equals(bean.getNameEn())) {
                                        collected = true;
                                        break;
                                    }
                                    DebugLog.log("filter.getNameEn():" + bean.getNameEn());
                                }
                            }
                        } else {
                            DebugLog.log("null");
                        }
                        controller.photoFilterCollection.setSelected(collected);
                        if (filter.getFilterRange() != null && filter.getFilterRange().size() != 0) {
                            if (filter.getFilterRange().size() == 1) {
                                controller.bottomSeekbar.setVisibility(View.VISIBLE);
                                controller.photoFilterAdjustment.setVisibility(View.INVISIBLE);
                                FilterRangeBean range = filter.getFilterRange().get(0);
                                // A single range must hold three values, read as minimum, start
                                // value and maximum: [0, 50, 100] gives a 0..100 seekbar at 50.
                                // Any other size leaves the seekbar with its earlier settings.
                                if (range.getRange().size() == 3) {
                                    controller.bottomSeekbar.setIndicatorTextDecimalFormat(range.getNumFormat());
                                    controller.bottomSeekbar.setRangeValues(range.getRange().get(0).floatValue(),
                                            range.getRange().get(2).floatValue());
                                    controller.bottomSeekbar.setProgress(range.getRange().get(1).floatValue());
                                }
                            } else {
                                // Several ranges use the adjustment panel in place of the seekbar.
                                controller.bottomSeekbar.setVisibility(View.GONE);
                                controller.photoFilterAdjustment.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With no ranges, both controls are hidden.
                            controller.photoFilterAdjustment.setVisibility(View.INVISIBLE);
                            controller.bottomSeekbar.setVisibility(View.GONE);
                        }
                        filterEnabled = true;
                    }
                }
                if (filterEnabled) {
                    // The previous tag is hidden directly on its holder, which is null before the
                    // first selection; no notify is made.
                    if (adapter.selectedHolder != null) {
                        adapter.selectedHolder.setVisible(R.id.item_select_filter_tag, false);
                    }
                    holder.setVisible(R.id.item_select_filter_tag, true);
                    adapter.selectedHolder = holder;
                    // Stored so that later binds and taps compare against this row.
                    adapter.selectedPosition = holder.getLayoutPosition();
                }
            }
        }
    }
}
