/*
 * Holds a wallet's account amounts as strings, plus one identity-check flag. Gson fills it from
 * JSON using the serialized names, and Android passes it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.gb.meltetia.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FundsData implements Parcelable {

    /**
     * Amounts stay as received strings, so no parsing or rounding happens here and callers must
     * parse them before doing arithmetic.
     */
    @SerializedName("totalAmount")
    private String totalAmount; //账户总余额
    @SerializedName("aviMoney")
    private String aviMoney; //账户有效佣金
    @SerializedName("freezingAmount")
    private String freezingAmount; //冻结佣金
    @SerializedName("dueCommission")
    private String dueCommission; //到期佣金
    @SerializedName("totalInAmount")
    private String totalInAmount; //累计到期佣金
    @SerializedName("totalWithdrawAmount")
    private String totalWithdrawAmount; //提现总额
    @SerializedName("totalCommission")
    private String totalCommission; // 累计佣金
    /**
     * Gson binds this JSON key straight to the field, so the setter's different name has no effect
     * on deserialization.
     */
    @SerializedName("isValidateIdentity")
    private boolean isValidateIdentity; // 是否验证身份证

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAviMoney() {
        return aviMoney;
    }

    public void setAviMoney(String aviMoney) {
        this.aviMoney = aviMoney;
    }

    public String getFreezingAmount() {
        return freezingAmount;
    }

    public void setFreezingAmount(String freezingAmount) {
        this.freezingAmount = freezingAmount;
    }

    public String getDueCommission() {
        return dueCommission;
    }

    public void setDueCommission(String dueCommission) {
        this.dueCommission = dueCommission;
    }

    public String getTotalInAmount() {
        return totalInAmount;
    }

    public void setTotalInAmount(String totalInAmount) {
        this.totalInAmount = totalInAmount;
    }

    public String getTotalWithdrawAmount() {
        return totalWithdrawAmount;
    }

    public void setTotalWithdrawAmount(String totalWithdrawAmount) {
        this.totalWithdrawAmount = totalWithdrawAmount;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public boolean isValidateIdentity() {
        return isValidateIdentity;
    }

    public void setValidateIdentity(boolean validateIdentity) {
        isValidateIdentity = validateIdentity;
    }

    /**
     * Leaves every string null and the flag false; Gson can use it when building instances from
     * JSON.
     */
    public FundsData() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel layout: seven strings, then one byte. The Parcel constructor
        // reads in exactly this order, so adding, removing or reordering a field here without the
        // same change there shifts values into the wrong fields. Null strings are written and read
        // back as null.
        parcel.writeString(this.totalAmount);
        parcel.writeString(this.aviMoney);
        parcel.writeString(this.freezingAmount);
        parcel.writeString(this.dueCommission);
        parcel.writeString(this.totalInAmount);
        parcel.writeString(this.totalWithdrawAmount);
        parcel.writeString(this.totalCommission);
        // The flag travels as a single byte, 1 for true and 0 for false.
        parcel.writeByte(this.isValidateIdentity ? (byte) 1 : (byte) 0);
    }

    protected FundsData(Parcel parcel) {
        this.totalAmount = parcel.readString();
        this.aviMoney = parcel.readString();
        this.freezingAmount = parcel.readString();
        this.dueCommission = parcel.readString();
        this.totalInAmount = parcel.readString();
        this.totalWithdrawAmount = parcel.readString();
        this.totalCommission = parcel.readString();
        // Any nonzero byte reads as true, so the 1 written above comes back as true and 0 as
        // false.
        this.isValidateIdentity = parcel.readByte() != 0;
    }

    public static final Parcelable.Creator<FundsData> CREATOR = new Parcelable.Creator<FundsData>() {
        @Override
        public FundsData createFromParcel(Parcel parcel) {
            return new FundsData(parcel);
        }

        @Override
        public FundsData[] newArray(int i) {
            // Returns an array of the requested size filled with nulls, as Parcel needs for typed
            // arrays.
            return new FundsData[i];
        }
    };

}
