/*
 * Holds a user's withdrawal settings and binding state, parsed from JSON by Gson and passable
 * between Android components as a Parcelable. The booleans report whether WeChat and Alipay are
 * bound and whether the identity is validated. The doubles hold the balance, the rate and the
 * withdrawal limits. String getters return "" for null so display code need not check. Numeric
 * fields absent from the JSON stay at 0.0.
 */
package com.gb.meltetia.wallet.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WithdrawInfo implements Parcelable {
    @SerializedName("isBindWeChat")
    private boolean isBindWeChat;
    /**
     * The key keeps this spelling; WithdrawPresenter.bindThird sends a nickname under the same
     * key.
     */
    @SerializedName("weChatNickNmae")
    private String weChatNickNmae;
    @SerializedName("isBindAlipay")
    private boolean isBindAlipay;
    @SerializedName("alipayAccount")
    private String alipayAccount;
    @SerializedName("isValidateIdentity")
    private boolean isValidateIdentity;
    /**
     * Filled from the JSON key "aviMoney", not "balance". The Java field name can change freely,
     * but this annotation key ties the field to the response.
     */
    @SerializedName("aviMoney")
    private double balance;
    @SerializedName("withdrawRate")
    private double withdrawRate;
    @SerializedName("maxWithdrawAmount")
    private double maxWithdrawAmount;
    @SerializedName("minWithdrawAmount")
    private double minWithdrawAmount;
    @SerializedName("dayWithdrawAmount")
    private double dayWithdrawAmount;

    public boolean isBindWeChat() {
        return isBindWeChat;
    }

    public void setBindWeChat(boolean bindWeChat) {
        isBindWeChat = bindWeChat;
    }

    public String getWeChatNickNmae() {
        // A null nickname becomes "" so it can be shown directly.
        return weChatNickNmae==null?"":weChatNickNmae;
    }

    public void setWeChatNickNmae(String weChatNickNmae) {
        this.weChatNickNmae = weChatNickNmae;
    }

    public boolean isBindAlipay() {
        return isBindAlipay;
    }

    public void setBindAlipay(boolean bindAlipay) {
        isBindAlipay = bindAlipay;
    }

    public String getAlipayAccount() {
        return alipayAccount==null?"":alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public boolean isValidateIdentity() {
        return isValidateIdentity;
    }

    public void setValidateIdentity(boolean validateIdentity) {
        isValidateIdentity = validateIdentity;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getWithdrawRate() {
        return withdrawRate;
    }

    public void setWithdrawRate(double withdrawRate) {
        this.withdrawRate = withdrawRate;
    }

    public double getMaxWithdrawAmount() {
        return maxWithdrawAmount;
    }

    public void setMaxWithdrawAmount(double maxWithdrawAmount) {
        this.maxWithdrawAmount = maxWithdrawAmount;
    }

    public double getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public void setMinWithdrawAmount(double minWithdrawAmount) {
        this.minWithdrawAmount = minWithdrawAmount;
    }

    public double getDayWithdrawAmount() {
        return dayWithdrawAmount;
    }

    public void setDayWithdrawAmount(double dayWithdrawAmount) {
        this.dayWithdrawAmount = dayWithdrawAmount;
    }

    public WithdrawInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isBindWeChat ? (byte) 1 : (byte) 0);
        // Parcel.writeString accepts null, so unset strings survive the round trip as null and the
        // getters still map them to "".
        dest.writeString(this.weChatNickNmae);
        dest.writeByte(this.isBindAlipay ? (byte) 1 : (byte) 0);
        dest.writeString(this.alipayAccount);
        dest.writeByte(this.isValidateIdentity ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.balance);
        dest.writeDouble(this.withdrawRate);
        dest.writeDouble(this.maxWithdrawAmount);
        dest.writeDouble(this.minWithdrawAmount);
        dest.writeDouble(this.dayWithdrawAmount);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: three byte flags interleaved
     * with two strings, then five doubles. Any change to one side must be mirrored in the other,
     * or every later value shifts.
     */
    protected WithdrawInfo(Parcel in) {
        this.isBindWeChat = in.readByte() != 0;
        this.weChatNickNmae = in.readString();
        this.isBindAlipay = in.readByte() != 0;
        this.alipayAccount = in.readString();
        this.isValidateIdentity = in.readByte() != 0;
        this.balance = in.readDouble();
        this.withdrawRate = in.readDouble();
        this.maxWithdrawAmount = in.readDouble();
        this.minWithdrawAmount = in.readDouble();
        this.dayWithdrawAmount = in.readDouble();
    }

    /**
     * Parcelable requires this, so the platform can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<WithdrawInfo> CREATOR = new Creator<WithdrawInfo>() {
        @Override
        public WithdrawInfo createFromParcel(Parcel source) {
            return new WithdrawInfo(source);
        }

        @Override
        public WithdrawInfo[] newArray(int size) {
            return new WithdrawInfo[size];
        }
    };
}
