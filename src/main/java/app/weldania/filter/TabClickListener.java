/*
 * Switches the filter pager to the tapped tab's page. The title adapter's listener must be a
 * CallbackHandler whose instance is a PhotoFilterController. The controller's current page is
 * recorded and its collection button hidden before the pager moves, and nothing happens while no
 * listener is set.
 */
package app.weldania.filter;

import android.view.View;

import app.callbacks.CallbackHandler;

import com.ralbenex.freepaint.weldania.control.PhotoFilterController;

/**
 * <pre>
 *      desc   : 标签点击监听器
 * </pre>
 */
public final class TabClickListener implements View.OnClickListener {

    public final TabTitleAdapter titleAdapter;
    public final int pagerPosition;

    public TabClickListener(TabTitleAdapter titleAdapter, int pagerPosition) {
        this.titleAdapter = titleAdapter;
        this.pagerPosition = pagerPosition;
    }

    @Override
    public void onClick(View view) {
        TabTitleAdapter.TabSelectListener listener = titleAdapter.listener;
        if (listener != null) {
            int position = pagerPosition;
            PhotoFilterController controller = (PhotoFilterController) ((CallbackHandler) listener).instance;
            controller.currentPage = position;
            controller.photoFilterCollection.setVisibility(View.INVISIBLE);
            controller.filterPager.setCurrentItem(position);
        }
    }
}
