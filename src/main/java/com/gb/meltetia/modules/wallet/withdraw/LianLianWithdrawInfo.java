/*
 * Holds withdrawal account settings and limits that Gson decodes from JSON using the
 * @SerializedName keys, and lets the object pass between Android components as a Parcelable. The
 * two string getters replace null with an empty string. writeToParcel and the Parcel constructor
 * share one fixed field order, and CREATOR calls that constructor whenever the framework rebuilds
 * an instance from a parcel.
 */
package com.gb.meltetia.modules.wallet.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LianLianWithdrawInfo implements Parcelable {

    /**
     * Gson matches these key strings exactly, so renaming a Java field is harmless but changing a
     * key breaks decoding of that value; a key absent from the JSON leaves its field at false or
     * 0.0.
     */
    @SerializedName("isOpenBank")
    private boolean isOpenBank;
    @SerializedName("accountAmount")
    private double accountAmount;
    @SerializedName("aviAmount")
    private double aviAmount;
    @SerializedName("freezingAmount")
    private double freezingAmount;
    @SerializedName("minRechargeAmount")
    private double minRechargeAmount;
    @SerializedName("maxRechargeAmount")
    private double maxRechargeAmount;
    @SerializedName("withdrawRate")
    private double withdrawRate;
    @SerializedName("serviceAmount")
    private double serviceAmount;
    @SerializedName("maxWithdrawAmount")
    private double maxWithdrawAmount;
    @SerializedName("minWithdrawAmount")
    private double minWithdrawAmount;
    @SerializedName("dayWithdrawAmount")
    private double dayWithdrawAmount;
    @SerializedName("monthWithdrawAmount")
    private double monthWithdrawAmount;

    @SerializedName("bankName")
    private String bankName;
    @SerializedName("bankNo")
    private String bankNo;

    /**
     * This key starts with a capital letter, unlike the others, and Gson matching is
     * case-sensitive, so a response that sends "score" would leave this field at 0.0.
     */
    @SerializedName("Score")
    private double score;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * Returns an empty string instead of null so callers can skip a null check; the field itself
     * may still be null and is parcelled that way.
     */
    public String getBankName() {
        if (bankName == null) {
            return "";
        }
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        if (bankNo == null) {
            return "";
        }
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public boolean isOpenBank() {
        return isOpenBank;
    }

    public void setOpenBank(boolean openBank) {
        isOpenBank = openBank;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getAviAmount() {
        return aviAmount;
    }

    public void setAviAmount(double aviAmount) {
        this.aviAmount = aviAmount;
    }

    public double getFreezingAmount() {
        return freezingAmount;
    }

    public void setFreezingAmount(double freezingAmount) {
        this.freezingAmount = freezingAmount;
    }

    public double getMinRechargeAmount() {
        return minRechargeAmount;
    }

    public void setMinRechargeAmount(double minRechargeAmount) {
        this.minRechargeAmount = minRechargeAmount;
    }

    public double getMaxRechargeAmount() {
        return maxRechargeAmount;
    }

    public void setMaxRechargeAmount(double maxRechargeAmount) {
        this.maxRechargeAmount = maxRechargeAmount;
    }

    public double getWithdrawRate() {
        return withdrawRate;
    }

    public void setWithdrawRate(double withdrawRate) {
        this.withdrawRate = withdrawRate;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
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

    public double getMonthWithdrawAmount() {
        return monthWithdrawAmount;
    }

    public void setMonthWithdrawAmount(double monthWithdrawAmount) {
        this.monthWithdrawAmount = monthWithdrawAmount;
    }

    /**
     * Declared explicitly because the Parcel constructor below would otherwise stop Java from
     * supplying a default one; plain callers need it, and Gson uses it when it is present.
     */
    public LianLianWithdrawInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as byte 1 or 0, and the constructor turns it back with != 0; for
        // example, true goes out as 1, and 1 != 0 reads back as true.
        dest.writeByte(this.isOpenBank ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.accountAmount);
        dest.writeDouble(this.aviAmount);
        dest.writeDouble(this.freezingAmount);
        dest.writeDouble(this.minRechargeAmount);
        dest.writeDouble(this.maxRechargeAmount);
        dest.writeDouble(this.withdrawRate);
        dest.writeDouble(this.serviceAmount);
        dest.writeDouble(this.maxWithdrawAmount);
        dest.writeDouble(this.minWithdrawAmount);
        dest.writeDouble(this.dayWithdrawAmount);
        dest.writeDouble(this.monthWithdrawAmount);
        // writeString accepts null, so a missing bank name or number comes back from the parcel as
        // null, not as the empty string the getters show.
        dest.writeString(this.bankName);
        dest.writeString(this.bankNo);
        // score is written last and must be read last; a new field needs a write appended here and
        // a read at the same position in the constructor.
        dest.writeDouble(this.score);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; Parcel stores no field names, so
     * swapping two readDouble calls would silently exchange amounts instead of failing.
     */
    protected LianLianWithdrawInfo(Parcel in) {
        this.isOpenBank = in.readByte() != 0;
        this.accountAmount = in.readDouble();
        this.aviAmount = in.readDouble();
        this.freezingAmount = in.readDouble();
        this.minRechargeAmount = in.readDouble();
        this.maxRechargeAmount = in.readDouble();
        this.withdrawRate = in.readDouble();
        this.serviceAmount = in.readDouble();
        this.maxWithdrawAmount = in.readDouble();
        this.minWithdrawAmount = in.readDouble();
        this.dayWithdrawAmount = in.readDouble();
        this.monthWithdrawAmount = in.readDouble();
        this.bankName = in.readString();
        this.bankNo = in.readString();
        this.score = in.readDouble();
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public
     * static final and keep the name CREATOR.
     */
    public static final Parcelable.Creator<LianLianWithdrawInfo> CREATOR = new Parcelable.Creator<LianLianWithdrawInfo>() {
        @Override
        public LianLianWithdrawInfo createFromParcel(Parcel source) {
            return new LianLianWithdrawInfo(source);
        }

        @Override
        public LianLianWithdrawInfo[] newArray(int size) {
            return new LianLianWithdrawInfo[size];
        }
    };
}
