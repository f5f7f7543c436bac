/*
 * Holds one charge history entry with date, remark and amount, all as strings, filled by Gson from
 * the matching JSON keys. It is Parcelable so it can be passed between Android components.
 */
package com.gb.meltetia.modules.store.myStore.costHistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StoreChargeData implements Parcelable {

    @SerializedName("date")
    String date;
    @SerializedName("remark")
    String remark;
    @SerializedName("amount")
    String amount;

    public String getDate() {
        // Each getter maps a null field to an empty string, so callers such as the adapter never
        // receive null.
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (date, remark, amount) must match the read order in the Parcel
        // constructor; changing only one side swaps field values.
        dest.writeString(this.date);
        dest.writeString(this.remark);
        dest.writeString(this.amount);
    }

    public StoreChargeData() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them.
     */
    protected StoreChargeData(Parcel in) {
        this.date = in.readString();
        this.remark = in.readString();
        this.amount = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild single
     * instances and arrays.
     */
    public static final Parcelable.Creator<StoreChargeData> CREATOR = new Parcelable.Creator<StoreChargeData>() {
        @Override
        public StoreChargeData createFromParcel(Parcel source) {
            return new StoreChargeData(source);
        }

        @Override
        public StoreChargeData[] newArray(int size) {
            return new StoreChargeData[size];
        }
    };
}
