/*
 * Wraps one saved search-history string as a BaseFlexboxTag so a FlexboxTag can show it. It has no
 * tag number, is never checked or unlimited, and ignores calls that set those flags.
 */
package com.gb.meltetia.modules.search.history;

import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;

public class HistoryKeyword implements BaseFlexboxTag {

    private String name;

    public HistoryKeyword(String name) {
        this.name = name;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public String getTagNo() {
        return "";
    }

    /**
     * Unlike getName, this returns the raw field, so a null name stays null here.
     */
    @Override
    public String getTagName() {
        return name;
    }

    @Override
    public boolean isUnlimitedTag() {
        return false;
    }

    @Override
    public void setUnlimitedTag(boolean isUnlimitedTag) {

    }

    @Override
    public boolean isCheck() {
        return false;
    }

    @Override
    public void setCheck(boolean isCheck) {
    }
}
