/*
 * Holds a return code, a return message and a phone number taken from the JSON keys ret_code,
 * ret_msg and reg_phone, and can pass between components as a Parcelable. The getters return ""
 * for null, so a caller can compare getRetCode() with a string without a null check.
 */
package com.gb.meltetia.modules.wallet.walletMaintenance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckBankInfo implements Parcelable {

    @SerializedName("ret_code")
    private String retCode;
    @SerializedName("ret_msg")
    private String retMsg;
    @SerializedName("reg_phone")
    private String regPhone;

    public String getRetCode() {
        return retCode == null ? "" : retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg == null ? "" : retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String getRegPhone() {
        return regPhone == null ? "" : regPhone;
    }

    public void setRegPhone(String regPhone) {
        this.regPhone = regPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three Strings are written in the order code, message, phone, and the Parcel
        // constructor reads them in that same order.
        dest.writeString(this.retCode);
        dest.writeString(this.retMsg);
        dest.writeString(this.regPhone);
    }

    public CheckBankInfo() {
    }

    /**
     * Reading in a different order would not fail. It would silently put, for example, the message
     * into retCode.
     */
    protected CheckBankInfo(Parcel in) {
        this.retCode = in.readString();
        this.retMsg = in.readString();
        this.regPhone = in.readString();
    }

    public static final Creator<CheckBankInfo> CREATOR = new Creator<CheckBankInfo>() {
        @Override
        public CheckBankInfo createFromParcel(Parcel source) {
            return new CheckBankInfo(source);
        }

        @Override
        public CheckBankInfo[] newArray(int size) {
            return new CheckBankInfo[size];
        }
    };
}
