/*
 * A salary option read from the JSON keys value and text. It also carries selection and
 * unlimited-tag state, so it can serve as a BaseFlexboxTag in a tag view.
 */
package com.gb.meltetia.commonUI.commonpresenter.salary;

import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;
import com.google.gson.annotations.SerializedName;

public class SalaryWelfareFilterData implements BaseFlexboxTag{

    @SerializedName("value")
    private String no;
    @SerializedName("text")
    private String name;

    /**
     * These flags have no SerializedName, so Gson maps them by field name and leaves them false
     * when absent. They are also written into the JSON that the presenter caches.
     */
    private boolean isCheck;

    private boolean isUnlimitedTag;

    public SalaryWelfareFilterData(String no, String name, boolean isCheck, boolean isUnlimitedTag) {
        this.no = no;
        this.name = name;
        this.isCheck = isCheck;
        this.isUnlimitedTag = isUnlimitedTag;
    }

    /**
     * getNo and getName turn null into an empty string, while getTagNo and getTagName return the
     * raw fields and can return null.
     */
    public String getNo() {
        return no == null ? "" : no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTagNo() {
        return no;
    }

    @Override
    public String getTagName() {
        return name;
    }

    @Override
    public boolean isCheck() {
        return isCheck;
    }

    @Override
    public boolean isUnlimitedTag() {
        return isUnlimitedTag;
    }

    @Override
    public void setUnlimitedTag(boolean unlimitedTag) {
        isUnlimitedTag = unlimitedTag;
    }

    @Override
    public void setCheck(boolean check) {
        isCheck = check;
    }
}
