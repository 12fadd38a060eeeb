/*
 * Wraps a single Double as its own LitePal-persisted row, so that a LitePalFilterRangeBean can
 * hold its numeric values as a list of child records.
 */
package com.ralbenex.freepaint.weldania.bean;

import androidx.annotation.Keep;

import org.litepal.crud.LitePalSupport;

@Keep
public class DoubleBean extends LitePalSupport {

    public DoubleBean(double num) {
        doubleNum = num;
    }

    private int id;

    /**
     * Owning range record. setRange in LitePalFilterRangeBean creates these beans through the
     * constructor, which leaves this field unset.
     */
    private LitePalFilterRangeBean filterRangeBean;

    private Double doubleNum;

    public Double getDoubleNum() {
        return doubleNum;
    }

    public LitePalFilterRangeBean getFilterRangeBean() {
        return filterRangeBean;
    }

    public int getId() {
        return id;
    }

    public void setDoubleNum(Double doubleNum) {
        this.doubleNum = doubleNum;
    }

    public void setFilterRangeBean(LitePalFilterRangeBean filterRangeBean) {
        this.filterRangeBean = filterRangeBean;
    }

    public void setId(int id) {
        this.id = id;
    }
}
