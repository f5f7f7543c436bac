/*
 * Holds one sort option, made of a code, a display name and a checked flag, and can be passed
 * between components as a Parcelable.
 */
package com.gb.meltetia.main.filterdialog.sortfilter;

import android.os.Parcel;
import android.os.Parcelable;

public class SortFilterData implements Parcelable {

    private String no;

    private String name;

    private boolean isCheck;

    public SortFilterData(String no,String name,boolean isCheck){
        this.no = no;
        this.name = name;
        this.isCheck = isCheck;
    }

    public String getNo() {
        // Never returns null, so callers can call equals on it directly; a null code compares as
        // the empty string.
        return no == null ? "" : no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order code, name, flag and must be read back in that same
        // order by the Parcel constructor; the flag travels as one byte, 1 for checked and 0
        // otherwise.
        dest.writeString(this.no);
        dest.writeString(this.name);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    protected SortFilterData(Parcel in) {
        this.no = in.readString();
        this.name = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SortFilterData> CREATOR = new Parcelable.Creator<SortFilterData>() {
        @Override
        public SortFilterData createFromParcel(Parcel source) {
            return new SortFilterData(source);
        }

        @Override
        public SortFilterData[] newArray(int size) {
            return new SortFilterData[size];
        }
    };
}
