package app.weldania.filter;

import android.graphics.Color;

import navigator.IndicatorAdapter;

/**
 * <pre>
 *      desc   : 滤镜标题适配器
 * </pre>
 */
public final class TabTitleAdapter extends IndicatorAdapter {

    public TabSelectListener listener;

    public String[] titles;

    public int normalColor;

    public int selectedColor;

    /**
     * The colours are the same for every instance; only the titles vary. The titles array is
     * stored as passed in.
     */
    public TabTitleAdapter(final String[] titles) {
        super();
        int normalColor = Color.parseColor("#8a000000");
        int selectedColor = Color.parseColor("#de000000");
        this.titles = titles;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    public interface TabSelectListener {
    }
}
