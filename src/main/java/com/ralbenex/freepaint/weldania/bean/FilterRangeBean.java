/*
 * Range-parameter bean that keeps the plain List<Double> next to the DoubleBean rows the parent
 * builds from it, so reads return the list exactly as it was set.
 */
package com.ralbenex.freepaint.weldania.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FilterRangeBean extends LitePalFilterRangeBean {

    private List<Double> range;

    @Override
    public List<Double> getRange() {
        // Once a local list is set it takes priority. Otherwise the parent builds a fresh list
        // from its DoubleBean children.
        if (range != null) {
            return range;
        }

        return super.getRange();
    }

    @Override
    public void setRange(List<Double> range) {
        // The parent converts the list into new DoubleBeans first, so both copies hold the same
        // values, and null clears both.
        super.setRange(range);
        this.range = range;
    }

    @Override
    public String toString() {
        return "FilterRangeBean{" +
                "name='" + getName() + '\'' +
                ", nameEn='" + getNameEn() + '\'' +
                ", isRange=" + isRange() +
                ", valType='" + getValType() + '\'' +
                ", numFormat='" + getNumFormat() + '\'' +
                ", range=" + range +
                '}';
    }
}
