/*
 * Builds the text titles of the filter tabs, one per entry in titles, in two fixed colours and
 * with no indicator under them. Each title gets a TabClickListener holding its index, so a tap
 * opens the page at the same position.
 */
package app.weldania.filter;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * <pre>
 *      desc   : 滤镜标题适配器
 * </pre>
 */
public final class TabTitleAdapter extends CommonNavigatorAdapter {

    public TabSelectListener listener;

    public String[] titles;

    /**
     * Colours for unselected and selected titles, set once in the constructor.
     */
    public int normalColor;

    public int selectedColor;

    public TabTitleAdapter(final String[] titles) {
        super();
        int normalColor = Color.parseColor("#8a000000");
        int selectedColor = Color.parseColor("#de000000");
        this.titles = titles;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public int getCount() {
        // Null titles give zero tabs.
        return titles == null ? 0 : titles.length;
    }

    /**
     * A title in the two colours; a tap on it opens its page.
     */
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(titles[index]);
        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(selectedColor);
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null draws no indicator.
        return null;
    }

    /**
     * Declares no methods; TabClickListener casts the stored instance to CallbackHandler.
     */
    public interface TabSelectListener {
    }
}
