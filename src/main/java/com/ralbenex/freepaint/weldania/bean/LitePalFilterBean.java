/*
 * Persisted description of one image filter: a type, a VIP flag, display names in two languages, a
 * filterClass string and a list of LitePalFilterRangeBean parameter records. getName chooses the
 * name to show by checking the device locale. It returns the stored name only for simplified
 * Chinese and nameEn for any other locale. FilterBean extends this class with runtime objects, and
 * the setters and getters here only store values without checking them.
 */
package com.ralbenex.freepaint.weldania.bean;

import androidx.annotation.Keep;

import java.util.List;

import org.litepal.crud.LitePalSupport;

import ui.outline.LocaleChecks;

@Keep
public class LitePalFilterBean extends LitePalSupport {

    private int id;

    private int type;

    /**
     * Stored as an int, not a boolean. Nothing here interprets the value.
     */
    private int isVip;

    private String name;

    private String nameEn;

    private String filterClass;

    /**
     * Child parameter records. Each LitePalFilterRangeBean has a filterBean field of this type
     * that can refer back to the owner.
     */
    private List<LitePalFilterRangeBean> litePalFilterRange;

    public LitePalFilterBean() {
    }

    public LitePalFilterBean(String name, String nameEn, String filterClass) {
        this.name = name;
        this.nameEn = nameEn;
        this.filterClass = filterClass;
    }

    public String getFilterClass() {
        return filterClass;
    }

    public int getId() {
        return id;
    }

    public int getIsVip() {
        return isVip;
    }

    public List<LitePalFilterRangeBean> getLitePalFilterRange() {
        return litePalFilterRange;
    }

    /**
     * Any locale other than simplified Chinese gets nameEn, which is null if only name was
     * provided. Outside this class, the raw name is never returned in other locales.
     */
    public String getName() {
        if (!LocaleChecks.isSimplifiedChinese()) {
            return getNameEn();
        }
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public int getType() {
        return type;
    }

    public void setFilterClass(String filterClass) {
        this.filterClass = filterClass;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLitePalFilterRange(List<LitePalFilterRangeBean> litePalFilterRange) {
        this.litePalFilterRange = litePalFilterRange;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints the raw fields directly, so unlike getName the output does not depend on locale.
     */
    @Override
    public String toString() {
        return "LitePalFilterBean{" +
                "type=" + type +
                ", isVip=" + isVip +
                ", name='" + name + '\'' +
                ", nameEn='" + nameEn + '\'' +
                ", filterClass='" + filterClass + '\'' +
                ", litePalFilterRange=" + litePalFilterRange +
                ", id=" + id +
                '}';
    }
}
