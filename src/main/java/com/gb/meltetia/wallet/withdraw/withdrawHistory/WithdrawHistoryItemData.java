/*
 * One withdrawal history record with five string fields that Gson fills from JSON. Its getters
 * turn null into an empty string, and it is Parcelable so it can travel in a Bundle or Intent.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.gb.meltetia.wallet.withdraw.withdrawHistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WithdrawHistoryItemData implements Parcelable {

    @SerializedName("status")
    private String status;
    @SerializedName("amount")
    private String amount;
    @SerializedName("thirdType")
    private String thirdType;
    @SerializedName("addDate")
    private String addDate;
    @SerializedName("remark")
    private String remark;

    /**
     * Every getter returns "" instead of null, so callers such as the list adapter can set text
     * without null checks. The field itself may still hold null.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getThirdType() {
        return thirdType == null ? "" : thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getAddDate() {
        return addDate == null ? "" : addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order status, amount, thirdType, addDate, remark, and the
        // Parcel constructor reads them back in exactly this order. Adding or reordering a field
        // therefore means changing both places together.
        dest.writeString(this.status);
        dest.writeString(this.amount);
        dest.writeString(this.thirdType);
        dest.writeString(this.addDate);
        dest.writeString(this.remark);
    }

    /**
     * The no-argument constructor leaves every field null, which the getters then report as "".
     */
    public WithdrawHistoryItemData() {
    }

    protected WithdrawHistoryItemData(Parcel in) {
        this.status = in.readString();
        this.amount = in.readString();
        this.thirdType = in.readString();
        this.addDate = in.readString();
        this.remark = in.readString();
    }

    public static final Creator<WithdrawHistoryItemData> CREATOR = new Creator<WithdrawHistoryItemData>() {
        @Override
        public WithdrawHistoryItemData createFromParcel(Parcel source) {
            return new WithdrawHistoryItemData(source);
        }

        @Override
        public WithdrawHistoryItemData[] newArray(int size) {
            return new WithdrawHistoryItemData[size];
        }
    };
}
