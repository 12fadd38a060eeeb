/*
 * Persisted description of one filter parameter: its names, a range flag, a value type, a number
 * format and the parameter's numeric values. The values are stored as a list of DoubleBean rows.
 * getRange and setRange convert between that list and a plain List<Double>, and each set creates
 * new DoubleBean objects.
 */
package com.ralbenex.freepaint.weldania.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

@Keep
public class LitePalFilterRangeBean extends LitePalSupport {

    private int id;

    private LitePalFilterBean filterBean;

    private String name;

    private String nameEn;

    private boolean isRange;

    private String valType;

    /**
     * Defaults to "0.00" until setNumFormat replaces it. This class only stores and prints it.
     */
    private String numFormat = "0.00";

    private List<DoubleBean> doubleBeans;

    public List<Double> getRange() {
        // Null stays null instead of becoming an empty list, so callers can tell an unset range
        // from an empty one.
        if (doubleBeans == null) {
            return null;
        } else {
            // Builds a new list on every call, so edits to the returned list do not reach
            // doubleBeans. For example, beans holding 0.0 and 1.0 give [0.0, 1.0].
            List<Double> doubleList = new ArrayList<>(doubleBeans.size());
            for (DoubleBean bean : doubleBeans) {
                doubleList.add(bean.getDoubleNum());
            }
            return doubleList;
        }
    }

    public void setRange(List<Double> range) {
        // Null clears the stored beans, which matches the null result of getRange.
        if (range == null) {
            doubleBeans = null;
        } else {
            this.doubleBeans = new ArrayList<>(range.size());
            // Each call replaces the whole bean list; for example [0.5, 2.0] becomes two new
            // beans. Unboxing each element throws NullPointerException if the list contains a
            // null.
            for (double num : range) {
                doubleBeans.add(new DoubleBean(num));
            }
        }
    }

    /**
     * Prints the DoubleBean objects, not the numbers, and uses the FilterRangeBean label.
     */
    @Override
    public String toString() {
        return "FilterRangeBean{" +
                "name='" + name + '\'' +
                ", nameEn='" + nameEn + '\'' +
                ", isRange=" + isRange +
                ", valType='" + valType + '\'' +
                ", numFormat='" + numFormat + '\'' +
                ", range=" + doubleBeans +
                '}';
    }

    public List<DoubleBean> getDoubleBeans() {
        return doubleBeans;
    }

    public LitePalFilterBean getFilterBean() {
        return filterBean;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNumFormat() {
        return numFormat;
    }

    public String getValType() {
        return valType;
    }

    public boolean isRange() {
        return isRange;
    }

    public void setDoubleBeans(List<DoubleBean> doubleBeans) {
        this.doubleBeans = doubleBeans;
    }

    public void setFilterBean(LitePalFilterBean filterBean) {
        this.filterBean = filterBean;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNumFormat(String numFormat) {
        this.numFormat = numFormat;
    }

    /**
     * This boolean overload sets the isRange flag, not the numeric values, which the List<Double>
     * overload handles.
     */
    public void setRange(boolean range) {
        isRange = range;
    }

    public void setValType(String valType) {
        this.valType = valType;
    }
}
