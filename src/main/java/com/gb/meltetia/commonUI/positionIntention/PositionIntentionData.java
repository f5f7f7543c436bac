/*
 * A position option read from the JSON keys text and value that also acts as a BaseFlexboxTag with
 * selection and unlimited-tag flags, and can pass through a Parcel. Only name and code are written
 * to a Parcel, so both flags come back false after unparceling. Gson, by contrast, writes all four
 * fields when the presenter caches a list.
 */
package com.gb.meltetia.commonUI.positionIntention;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;
import com.google.gson.annotations.SerializedName;

public class PositionIntentionData implements Parcelable, BaseFlexboxTag {

    @SerializedName("text")
    private String name;
    @SerializedName("value")
    private String code;

    /**
     * These flags have no SerializedName, so Gson maps them by field name and leaves them false
     * when absent from the JSON.
     */
    private boolean isCheck;

    private boolean isUnlimitedTag;

    public PositionIntentionData(String name, String code, boolean isCheck, boolean isUnlimitedTag) {
        this.name = name;
        this.code = code;
        this.isCheck = isCheck;
        this.isUnlimitedTag = isUnlimitedTag;
    }

    /**
     * Both getters turn null into an empty string, and the tag getters below rely on this.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor: name first, then code. Swapping one side
     * swaps the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    /**
     * Leaves name and code null and both flags false. getName and getCode still return empty
     * strings for such an object.
     */
    public PositionIntentionData() {
    }

    protected PositionIntentionData(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
    }

    /**
     * Rebuilds each item through the Parcel constructor, which reads only name and code.
     */
    public static final Creator<PositionIntentionData> CREATOR = new Creator<PositionIntentionData>() {
        @Override
        public PositionIntentionData createFromParcel(Parcel source) {
            return new PositionIntentionData(source);
        }

        @Override
        public PositionIntentionData[] newArray(int size) {
            return new PositionIntentionData[size];
        }
    };


    /**
     * Goes through the null-safe getters, so these tags never report null, unlike
     * SalaryWelfareFilterData, which returns its raw fields.
     */
    @Override
    public String getTagNo() {
        return getCode();
    }

    @Override
    public String getTagName() {
        return getName();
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
