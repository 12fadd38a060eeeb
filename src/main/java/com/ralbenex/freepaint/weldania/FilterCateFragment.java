/*
 * Lists the filters of one category in a horizontal RecyclerView backed by a FilterAdapter, with a
 * "no filter" button beside the list. onCreate reads the category from the arguments, and
 * initObservers builds the adapter for that category and passes it filterListener if the owner set
 * one beforehand. A no-filter click first resets the filter through the listener when it is a
 * PhotoFilterController, hiding that controller's panels, and then drops the adapter's selection.
 * Back is not handled here; it is reported to the parent page over the default EventBus.
 */
package com.ralbenex.freepaint.weldania;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editing.BaseFragment;
import app.event.BlendEvent;
import app.event.WeldaNiaEvent;
import app.weldania.filter.FilterAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.control.PhotoFilterController;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Shows the filters of one category in a list. The category starts at 1 and is replaced by the
 * "FilterCategory" argument in onCreate.
 */
public class FilterCateFragment extends BaseFragment {
    public static final int REQUEST_FLAG = 0;
    public int filterCategory = 1;

    @BindView(R.id.itemFilterTitle)
    public TextView itemFilterTitle;
    @BindView(R.id.item_select_filter_tag)
    public TextView itemSelectFilterTag;
    @BindView(R.id.noneFilter)
    public View noneFilter;
    @BindView(R.id.recycler_filter_list)
    public RecyclerView recyclerFilterList;
    @BindView(R.id.item_gpuImage)
    public RoundedImageView itemGpuImage;
    public FilterAdapter filterAdapter;
    /**
     * The owner sets this before initObservers runs. The adapter copies it only once there, so a
     * later assignment does not reach the adapter.
     */
    public FilterAdapter.FilterSelectListener filterListener;



    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.tool_blend_filter_item;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * "No filter": the photo is shown unfiltered and this list loses its selection.
     */
    @OnClick
    public void onViewClicked() {
        // Any other listener type gets no reset here. For those listeners only the list selection
        // below is cleared.
        if (filterListener instanceof PhotoFilterController) {
            PhotoFilterController controller = (PhotoFilterController) filterListener;
            controller.currentFilter = null;
            // A plain GPUImageFilter draws the image unchanged, so applying it removes the current
            // effect. The two panels become INVISIBLE, which keeps their layout space, while the
            // seekbar becomes GONE.
            controller.listener.applyFilter(new GPUImageFilter());
            controller.photoFilterCollection.setVisibility(View.INVISIBLE);
            controller.photoFilterAdjustment.setVisibility(View.INVISIBLE);
            controller.bottomSeekbar.setVisibility(View.GONE);
        }
        // Only the holder that is currently selected shows the tag, so hiding it there clears the
        // visible selection.
        if (filterAdapter.selectedHolder != null) {
            filterAdapter.selectedHolder.setVisible(R.id.item_select_filter_tag, false);
        }
        // Setting the position to -1 means no item is selected.
        filterAdapter.selectedHolder = null;
        filterAdapter.selectedPosition = -1;
    }

    @Override
    public boolean onBackPressed() {
        // Back goes to the photo-editing page as a WeldaNiaEvent when the parent fragment is a
        // WeldaNiaFragment, and otherwise as a BlendEvent on the default bus. Returning true
        // consumes the press.
        if (getParentFragment() instanceof WeldaNiaFragment) {
            EventBus.getDefault().post(new WeldaNiaEvent());
        } else {
            EventBus.getDefault().post(new BlendEvent());
        }
        return true;
    }

    @Override
    public void initObservers() {
        recyclerFilterList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterAdapter(activity, filterCategory);
        // Without a listener, the adapter's own listener field is left as it is.
        if (filterListener!=null) filterAdapter.listener = filterListener;
        recyclerFilterList.setAdapter(filterAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. A missing "FilterCategory" key yields 0, which
        // replaces the field's default of 1. initObservers reads this value, so it depends on
        // onCreate having run first.
        filterCategory = getArguments().getInt("FilterCategory");
    }
}
