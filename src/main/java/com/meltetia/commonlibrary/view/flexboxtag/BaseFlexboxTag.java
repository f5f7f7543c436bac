/*
 * Item contract that FlexboxTag renders: a number used for matching, a display name, a mutable
 * check state and a flag marking the special unlimited tag.
 */
package com.meltetia.commonlibrary.view.flexboxtag;

public interface BaseFlexboxTag {
    /**
     * 标签ID
     */
    String getTagNo();

    /**
     * 标签名称
     */
    String getTagName();

    /**
     * 选中状态
     */
    void setCheck(boolean isCheck);

    /**
     * 当前选中状态
     */
    boolean isCheck();

    /**
     * 是否是不限制标签
     */
    void setUnlimitedTag(boolean isUnlimitedTag);

    /**
     * 是否是不限制标签
     */
    boolean isUnlimitedTag();
}
