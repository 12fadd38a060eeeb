/*
 * Favourites are loaded in two steps. loadRanges queries LitePal by foreign-key column for a
 * bean's ranges, then runs one more query per range for that range's values. toFilterBeans then
 * copies the beans into FilterBeans. It copies only ranges already attached to a bean, so a bean
 * whose ranges were never loaded comes out with no filter range set.
 */
package filterdata;

import com.ralbenex.freepaint.weldania.bean.DoubleBean;
import com.ralbenex.freepaint.weldania.bean.FilterBean;
import com.ralbenex.freepaint.weldania.bean.FilterRangeBean;
import com.ralbenex.freepaint.weldania.bean.LitePalFilterBean;
import com.ralbenex.freepaint.weldania.bean.LitePalFilterRangeBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Turns stored favourite filters back into the FilterBeans the filter lists show.
 */
public final class FilterBeanConverter {

    /**
     * Reads the bean's stored ranges, each with its values, into the bean.
     */
    public static void loadRanges(LitePalFilterBean bean) {
        // LitePal names an association column after the owning class in lowercase plus _id, so
        // these column strings have to match the class names.
        List<LitePalFilterRangeBean> ranges = LitePal.where("litepalfilterbean_id = ?", String.valueOf(bean.getId()))
                .find(LitePalFilterRangeBean.class);
        for (LitePalFilterRangeBean range : ranges) {
            range.setDoubleBeans(LitePal.where("litepalfilterrangebean_id = ?", String.valueOf(range.getId()))
                    .find(DoubleBean.class));
        }
        bean.setLitePalFilterRange(ranges);
    }

    public static List<FilterBean> toFilterBeans(List<LitePalFilterBean> beans) {
        // An empty list gives an empty result, and the beans keep their order.
        List<FilterBean> filters = new ArrayList<>(beans.size());
        for (LitePalFilterBean bean : beans) {
            FilterBean filter = new FilterBean(bean.getName(), bean.getNameEn(), bean.getFilterClass());
            filter.setId(bean.getId());
            filter.setType(bean.getType());
            filter.setIsVip(bean.getIsVip());
            // A null range list leaves the FilterBean's range list unset rather than empty.
            if (bean.getLitePalFilterRange() != null) {
                List<FilterRangeBean> ranges = new ArrayList<>(bean.getLitePalFilterRange().size());
                for (LitePalFilterRangeBean stored : bean.getLitePalFilterRange()) {
                    FilterRangeBean range = new FilterRangeBean();
                    range.setId(stored.getId());
                    range.setName(stored.getName());
                    range.setNameEn(stored.getNameEn());
                    range.setRange(stored.isRange());
                    range.setValType(stored.getValType());
                    range.setNumFormat(stored.getNumFormat());
                    range.setRange(stored.getRange());
                    ranges.add(range);
                }
                filter.setFilterRange(ranges);
            }
            filters.add(filter);
        }
        return filters;
    }
}
