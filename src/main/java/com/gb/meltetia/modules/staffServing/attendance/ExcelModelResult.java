/*
 * Carries one month's attendance sheet: the month, whether it is confirmed, and its list of items.
 * It is Parcelable so it can travel between Android components. getMonth returns an empty string
 * for null, but getList returns the list as stored, which is null until one is set.
 */
package com.gb.meltetia.modules.staffServing.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExcelModelResult implements Parcelable {
    private String month;
    private boolean isConfirmed;
    private List<ExcelModelItem> list;

    public String getMonth() {
        return month == null ? "" : month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public List<ExcelModelItem> getList() {
        return list;
    }

    public void setList(List<ExcelModelItem> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ExcelModelResult() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is flag, item list, then month, which differs from the order the fields
        // are declared. The Parcel constructor reads in this same order, so both must change
        // together.
        dest.writeByte(this.isConfirmed ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.list);
        dest.writeString(this.month);
    }

    protected ExcelModelResult(Parcel in) {
        this.isConfirmed = in.readByte() != 0;
        // Items are rebuilt through ExcelModelItem.CREATOR into a new ArrayList.
        this.list = in.createTypedArrayList(ExcelModelItem.CREATOR);
        this.month = in.readString();
    }

    public static final Parcelable.Creator<ExcelModelResult> CREATOR = new Parcelable.Creator<ExcelModelResult>() {
        @Override
        public ExcelModelResult createFromParcel(Parcel source) {
            return new ExcelModelResult(source);
        }

        @Override
        public ExcelModelResult[] newArray(int size) {
            return new ExcelModelResult[size];
        }
    };
}
