/*
 * Holds the two reward amounts returned by the invitation endpoint as strings, filled by Gson and
 * passable between Android components as a Parcelable. Getters substitute "0" for missing values,
 * so callers get a string even when the server omits a field.
 */
package com.gb.meltetia.main.invite;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InviteRewardData implements Parcelable {
    /**
     * The server field "redictAmount" maps to the monthly estimate; totalAmount matches its JSON
     * name directly.
     */
    @SerializedName("redictAmount")
    private String estimatedThisMonth;
    private String totalAmount;

    public String getEstimatedThisMonth() {
        // A response without the field reads as "0" rather than null.
        return estimatedThisMonth == null ? "0" : estimatedThisMonth;
    }

    public void setEstimatedThisMonth(String estimatedThisMonth) {
        this.estimatedThisMonth = estimatedThisMonth;
    }

    public String getTotalAmount() {
        return totalAmount == null ? "0" : totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public InviteRewardData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor, estimate first and then
        // total, or the two values swap.
        dest.writeString(this.estimatedThisMonth);
        dest.writeString(this.totalAmount);
    }

    protected InviteRewardData(Parcel in) {
        this.estimatedThisMonth = in.readString();
        this.totalAmount = in.readString();
    }

    public static final Parcelable.Creator<InviteRewardData> CREATOR = new Parcelable.Creator<InviteRewardData>() {
        @Override
        public InviteRewardData createFromParcel(Parcel source) {
            return new InviteRewardData(source);
        }

        @Override
        public InviteRewardData[] newArray(int size) {
            return new InviteRewardData[size];
        }
    };
}
