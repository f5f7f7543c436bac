/*
 * Holds one hot search keyword that Gson parses from the JSON fields "text" and "value". It is
 * shown as a FlexboxTag item and can be passed through a Parcel. Writing and reading the Parcel
 * must keep the same order: name first, then value.
 */
package com.gb.meltetia.modules.search.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;
import com.google.gson.annotations.SerializedName;

public class HotKeyWord implements BaseFlexboxTag, Parcelable {
    /**
     * The presenter uses these same JSON names when it caches the list back to preferences, so
     * renaming them would make older cached JSON parse with null fields.
     */
    @SerializedName(value = "text")
    private String name;
    @SerializedName(value = "value")
    private String value;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    public HotKeyWord() {
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them; swapping either side would swap
     * name and value.
     */
    protected HotKeyWord(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<HotKeyWord> CREATOR = new Parcelable.Creator<HotKeyWord>() {
        @Override
        public HotKeyWord createFromParcel(Parcel source) {
            return new HotKeyWord(source);
        }

        @Override
        public HotKeyWord[] newArray(int size) {
            return new HotKeyWord[size];
        }
    };

    /**
     * The tag number and the tag name both return name, which may be null, unlike getName, which
     * turns null into an empty string.
     */
    @Override
    public String getTagNo() {
        return name;
    }

    @Override
    public String getTagName() {
        return name;
    }

    /**
     * This is always false, so the fragment's scan for an unlimited tag never removes a
     * HotKeyWord.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }
}
