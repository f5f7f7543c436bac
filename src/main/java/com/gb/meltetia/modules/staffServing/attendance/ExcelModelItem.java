/*
 * Holds one named value of an attendance sheet plus a special flag, and is Parcelable so it can be
 * passed between Android components. The getters turn a null name or value into an empty string,
 * so callers need no null checks.
 */
package com.gb.meltetia.modules.staffServing.attendance;

import android.os.Parcel;
import android.os.Parcelable;

public class ExcelModelItem implements Parcelable {

    private String name;
    private String value;
    private boolean isSpecial;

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

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as name, value, then flag. The Parcel constructor must read them in
        // this same order, or the values shift.
        dest.writeString(this.name);
        dest.writeString(this.value);
        // The boolean is stored as one byte, 1 for true and 0 for false. Reading treats any
        // nonzero byte as true.
        dest.writeByte(this.isSpecial ? (byte) 1 : (byte) 0);
    }

    public ExcelModelItem() {
    }

    protected ExcelModelItem(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.isSpecial = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ExcelModelItem> CREATOR = new Parcelable.Creator<ExcelModelItem>() {
        @Override
        public ExcelModelItem createFromParcel(Parcel source) {
            return new ExcelModelItem(source);
        }

        @Override
        public ExcelModelItem[] newArray(int size) {
            return new ExcelModelItem[size];
        }
    };
}
