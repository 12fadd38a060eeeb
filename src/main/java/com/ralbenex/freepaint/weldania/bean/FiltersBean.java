package com.ralbenex.freepaint.weldania.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A list of filters: the root of json/filter.json, and the saved favourites.
 */
@Keep
public class FiltersBean {
    private List<FilterBean> filters;

    public List<FilterBean> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterBean> filters) {
        this.filters = filters;
    }
}
