/*
 * Supplies one FilterCateFragment per filter category page and tells each one which category to
 * list and which listener to use. Created fragments are kept by position. This lets setListener
 * reach fragments made earlier and their filter adapters, while later fragments pick the listener
 * up in getItem.
 */
package app.weldania.filter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.LogUtils;

import com.ralbenex.freepaint.weldania.FilterCateFragment;

/**
 * <pre>
 *      desc   : 滤镜分页适配器
 * </pre>
 */
public final class FilterPagerAdapter extends FragmentPagerAdapter {

    public int pagerCount;

    /**
     * Filled as getItem creates pages. A slot is null until its page is built, and the array
     * itself is null when pagerCount is not positive.
     */
    public FilterCateFragment[] fragments;

    public FilterAdapter.FilterSelectListener listener;

    public FilterPagerAdapter(int pagerCount, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.pagerCount = pagerCount;
        LogUtils.d("pagerCount:" + pagerCount);
        if (pagerCount > 0) {
            fragments = new FilterCateFragment[pagerCount];
        }
    }

    @Override
    public int getCount() {
        return pagerCount;
    }

    /**
     * Page 0 shows the favourites (category 0), page 1 all filters (-1), and each later page the
     * filters of type position - 1.
     */
    @Override
    public Fragment getItem(int position) {
        FilterCateFragment fragment = new FilterCateFragment();
        Bundle bundle = new Bundle();
        // For example, position 2 gives category 1 and position 3 gives category 2.
        bundle.putInt("FilterCategory", position == 0 ? 0 : position == 1 ? -1 : position - 1);
        fragment.setArguments(bundle);
        fragment.filterListener = listener;
        fragments[position] = fragment;
        return fragment;
    }

    /**
     * 获取第一个fragmet
     *
     * @return 第一个fragment，不存在时为null
     */
    public final FilterCateFragment getFirstFragment() {
        // Returns null until page 0 has been created by getItem.
        if (fragments != null && fragments.length > 0) {
            LogUtils.a("index:0");
            return fragments[0];
        }
        LogUtils.a("null index:0");
        return null;
    }

    public final void setListener(final FilterAdapter.FilterSelectListener listener) {
        this.listener = listener;

        if (fragments != null) {
            for (FilterCateFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.filterListener = listener;
                    FilterAdapter filterAdapter = fragment.filterAdapter;
                    // A fragment's adapter may not exist yet, in which case only the fragment gets
                    // the listener.
                    if (filterAdapter != null) {
                        filterAdapter.listener = listener;
                    }
                }
            }
        }
    }
}
