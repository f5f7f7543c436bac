/*
 * Holds one bound bank card: holder name, mobile, logo, bank id, bank name and card number. Gson
 * fills it from JSON keys of the same names, and Android can pass it between components as a
 * Parcelable. String getters turn null into an empty string, so callers such as the card screen
 * can call length() or substring without null checks. Setters store values as given, including
 * null.
 */
package com.gb.meltetia.modules.salaryCard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 工资卡信息
 */
public class SalaryCardInfo implements Parcelable {

    @SerializedName("BankUserName")
    private String BankUserName;
    @SerializedName("BankMobile")
    private String BankMobile;
    @SerializedName("BankLogo")
    private String BankLogo;
    @SerializedName("BankId")
    private int BankId;
    @SerializedName("BankName")
    private String BankName;
    @SerializedName("BankCardNumber")
    private String BankCardNumber;

    /**
     * Returns "" instead of null; the other String getters follow the same rule.
     */
    public String getBankUserName() {
        return BankUserName == null ? "" : BankUserName;
    }

    public void setBankUserName(String bankUserName) {
        BankUserName = bankUserName;
    }

    public String getBankMobile() {
        return BankMobile == null ? "" : BankMobile;
    }

    public void setBankMobile(String bankMobile) {
        BankMobile = bankMobile;
    }

    public String getBankLogo() {
        return BankLogo == null ? "" : BankLogo;
    }

    public void setBankLogo(String bankLogo) {
        BankLogo = bankLogo;
    }

    public int getBankId() {
        return BankId;
    }

    public void setBankId(int bankId) {
        BankId = bankId;
    }

    public String getBankName() {
        return BankName == null ? "" : BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankCardNumber() {
        return BankCardNumber == null ? "" : BankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        BankCardNumber = bankCardNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel layout. The Parcel constructor reads values back in
        // exactly this order, so adding or moving a field means changing both places together.
        dest.writeString(this.BankUserName);
        dest.writeString(this.BankMobile);
        dest.writeString(this.BankLogo);
        dest.writeInt(this.BankId);
        dest.writeString(this.BankName);
        dest.writeString(this.BankCardNumber);
    }

    public SalaryCardInfo() {
    }

    /**
     * Raw values are read back, so a null that was written is restored as null; the getters still
     * map it to "".
     */
    protected SalaryCardInfo(Parcel in) {
        this.BankUserName = in.readString();
        this.BankMobile = in.readString();
        this.BankLogo = in.readString();
        this.BankId = in.readInt();
        this.BankName = in.readString();
        this.BankCardNumber = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<SalaryCardInfo> CREATOR = new Creator<SalaryCardInfo>() {
        @Override
        public SalaryCardInfo createFromParcel(Parcel source) {
            return new SalaryCardInfo(source);
        }

        @Override
        public SalaryCardInfo[] newArray(int size) {
            return new SalaryCardInfo[size];
        }
    };
}
