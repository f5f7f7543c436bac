package com.gb.meltetia.modules.smartCustomer;

import com.google.gson.annotations.SerializedName;
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;

/**
 * A customer-service tip: the list of Message/GetTips shows its title as a tag, and
 * Message/GetTipsDetail adds its HTML content. As a tag, its number is the tip id and its name the
 * title. String getters turn a missing field into an empty string.
 */
public class DefaultQuestion implements BaseFlexboxTag {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    @Override
    public String getTagNo() {
        return getId();
    }

    @Override
    public String getTagName() {
        return getTitle();
    }

    /**
     * Tips are only tapped, never selected, and none of them is an unlimited tag.
     */
    @Override
    public void setCheck(boolean isCheck) {
    }

    @Override
    public boolean isCheck() {
        return false;
    }

    @Override
    public void setUnlimitedTag(boolean isUnlimitedTag) {
    }

    @Override
    public boolean isUnlimitedTag() {
        return false;
    }
}
