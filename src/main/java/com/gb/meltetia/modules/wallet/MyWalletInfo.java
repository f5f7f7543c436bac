/*
 * Holds a wallet snapshot that Gson fills from the JSON keys named in @SerializedName, and that
 * can be passed between Android components as a Parcelable. Every String getter turns a null field
 * into "", but the field itself stays null, so Gson output and the Parcel still carry null.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with the
 * same types, because a Parcel stores values by position only. WalletInfoManager stores instances
 * of this class as JSON.
 */
package com.gb.meltetia.modules.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MyWalletInfo implements Parcelable {
    /**
     * The JSON key "Money" fills balance, so changing the annotation changes which key is read,
     * while renaming the field does not.
     */
    @SerializedName("Money")
    private double balance;
    @SerializedName("userStatus")
    private int userStatus;
    @SerializedName("acctStatus")
    private int acctStatus;
    @SerializedName("linked_acctno")
    private String bankNo;
    @SerializedName("linked_phone")
    private String linkedPhone;
    @SerializedName("occupationDesc")
    private String occupationDesc;
    /**
     * Gson reads this key as a JSON boolean, and in the Parcel it travels as a single byte.
     */
    @SerializedName("issmzif")
    private boolean isRealName;
    @SerializedName("name")
    private String name;
    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("phone")
    private String phone;
    @SerializedName("cardExp")
    private String cardExp;
    @SerializedName("occupation")
    private String occupation;
    /**
     * A double like balance, and 0.0 when the key is absent from the JSON.
     */
    @SerializedName("freezingAmount")
    private double freezingAmount;

    public double getFreezingAmount() {
        return freezingAmount;
    }

    public void setFreezingAmount(double freezingAmount) {
        this.freezingAmount = freezingAmount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getAcctStatus() {
        return acctStatus;
    }

    public void setAcctStatus(int acctStatus) {
        this.acctStatus = acctStatus;
    }

    /**
     * Returns "" for null so callers can use the result without a null check; the field is not
     * changed.
     */
    public String getBankNo() {
        return bankNo == null ? "" : bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getLinkedPhone() {
        return linkedPhone == null ? "" : linkedPhone;
    }

    public void setLinkedPhone(String linkedPhone) {
        this.linkedPhone = linkedPhone;
    }

    public String getOccupationDesc() {
        return occupationDesc == null ? "" : occupationDesc;
    }

    public void setOccupationDesc(String occupationDesc) {
        this.occupationDesc = occupationDesc;
    }

    /**
     * Gson's reflective mapping uses fields, not accessors, so the isRealName/setRealName naming
     * has no effect on which JSON key is read.
     */
    public boolean isRealName() {
        return isRealName;
    }

    public void setRealName(boolean realName) {
        isRealName = realName;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo == null ? "" : cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardExp() {
        return cardExp == null ? "" : cardExp;
    }

    public void setCardExp(String cardExp) {
        this.cardExp = cardExp;
    }

    public String getOccupation() {
        return occupation == null ? "" : occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    /**
     * Gson uses this no-arg constructor when it creates instances, so any key missing from the
     * JSON leaves its field at the Java default: 0, 0.0, false or null.
     */
    public MyWalletInfo() {
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes set the Parcel layout of double, int, int, five Strings, byte, five
        // Strings, double, and the Parcel constructor must read them back in exactly this
        // sequence.
        dest.writeDouble(this.balance);
        dest.writeInt(this.userStatus);
        dest.writeInt(this.acctStatus);
        dest.writeString(this.bankNo);
        dest.writeString(this.linkedPhone);
        dest.writeString(this.occupationDesc);
        // Parcel is written with 1 for true and 0 for false, and the constructor reads any nonzero
        // byte back as true.
        dest.writeByte(this.isRealName ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.cardNo);
        dest.writeString(this.phone);
        dest.writeString(this.cardExp);
        dest.writeString(this.occupation);
        dest.writeDouble(this.freezingAmount);
    }

    /**
     * Reads mirror writeToParcel one for one. Adding a field to one side only would shift every
     * later read, for example readString would consume bytes that were written by writeDouble.
     */
    protected MyWalletInfo(Parcel in) {
        this.balance = in.readDouble();
        this.userStatus = in.readInt();
        this.acctStatus = in.readInt();
        this.bankNo = in.readString();
        this.linkedPhone = in.readString();
        this.occupationDesc = in.readString();
        this.isRealName = in.readByte() != 0;
        this.name = in.readString();
        this.cardNo = in.readString();
        this.phone = in.readString();
        this.cardExp = in.readString();
        this.occupation = in.readString();
        this.freezingAmount = in.readDouble();
    }

    /**
     * Android finds this static field by its name, CREATOR, to rebuild instances, and newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Creator<MyWalletInfo> CREATOR = new Creator<MyWalletInfo>() {
        @Override
        public MyWalletInfo createFromParcel(Parcel source) {
            return new MyWalletInfo(source);
        }

        @Override
        public MyWalletInfo[] newArray(int size) {
            return new MyWalletInfo[size];
        }
    };
}
