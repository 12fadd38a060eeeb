/*
 * Runtime form of a filter record. It extends the persisted LitePalFilterBean with a live GPUImage
 * filter instance and a list of FilterRangeBean parameter ranges, neither of which the base class
 * declares. Cloning gives a copy whose filter object is rebuilt by FilterManager from the copy's
 * own fields instead of being taken from the original.
 */
package com.ralbenex.freepaint.weldania.bean;

import androidx.annotation.Keep;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import app.filters.FilterManager;

@Keep
public class FilterBean extends LitePalFilterBean implements Cloneable {
    private GPUImageFilter gpuImageFilter;
    private List<FilterRangeBean> filterRange;

    public FilterBean() {
    }

    public FilterBean(String name, String nameEn, String filterClass) {
        super(name, nameEn, filterClass);
    }

    @Override
    public FilterBean clone() throws CloneNotSupportedException {
        // Whatever super.clone() copies, the GPU filter is replaced on the next line, so the copy
        // keeps a separate filter instance from the original.
        FilterBean filterBean = (FilterBean) super.clone();
        filterBean.setGpuImageFilter(FilterManager.getInstance().createFilterFromBean(filterBean));
        return filterBean;
    }

    public List<FilterRangeBean> getFilterRange() {
        return filterRange;
    }

    public GPUImageFilter getGpuImageFilter() {
        return gpuImageFilter;
    }

    public void setFilterRange(List<FilterRangeBean> filterRange) {
        this.filterRange = filterRange;
    }

    public void setGpuImageFilter(GPUImageFilter gpuImageFilter) {
        this.gpuImageFilter = gpuImageFilter;
    }

    /**
     * Uses getName(), which depends on the device locale, so the printed name differs between
     * simplified Chinese and other locales.
     */
    @Override
    public String toString() {
        return "FilterBean{" +
                "type=" + getType() +
                ", name='" + getName() + '\'' +
                ", nameEn='" + getNameEn() + '\'' +
                ", filterClass='" + getFilterClass() + '\'' +
                ", filterRange=" + getFilterRange() +
                '}';
    }
}
