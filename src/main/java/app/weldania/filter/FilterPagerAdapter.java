package app.weldania.filter;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.f0_2;

import com.ralbenex.freepaint.weldania.FilterCateFragment;

/**
 * <pre>
 *      desc   : 滤镜分页适配器
 * </pre>
 */
public final class FilterPagerAdapter extends f0_2 {

    public int pagerCount;

    public FilterCateFragment[] fragments;

    public FilterAdapter.FilterSelectListener listener;

    public FilterPagerAdapter(int pagerCount, a0_2 fragmentManager) {
        super(fragmentManager);
        this.pagerCount = pagerCount;
        com.blankj.utilcode.util.a_2.d("pagerCount:" + pagerCount);
        // With a count of zero or less, fragments stays null and getFirstFragment returns null.
        if (pagerCount > 0) {
            fragments = new FilterCateFragment[pagerCount];
        }
    }

    /**
     * 获取第一个fragmet
     *
     * @return 第一个fragment，不存在时为null
     */
    public final FilterCateFragment getFirstFragment() {
        if (fragments != null && fragments.length > 0) {
            com.blankj.utilcode.util.a_2.a("index:0");
            return fragments[0];
        }
        com.blankj.utilcode.util.a_2.a("null index:0");
        return null;
    }

    /**
     * The listener is pushed into fragments already created and into their adapters. Slots that
     * are still null are skipped, so they get it only through the stored field.
     */
    public final void setListener(final FilterAdapter.FilterSelectListener listener) {
        this.listener = listener;

        if (fragments != null) {
            for (FilterCateFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.filterListener = listener;
                    FilterAdapter filterAdapter = fragment.filterAdapter;
                    if (filterAdapter != null) {
                        filterAdapter.listener = listener;
                    }
                }
            }
        }
    }
}
