/*
 * Holds four withdrawal limits as doubles. Gson fills each field from the JSON key of the same
 * name, and the class offers a full constructor plus plain getters and setters.
 */
package com.gb.meltetia.wallet.withdraw;

import com.google.gson.annotations.SerializedName;

public class WithdrawRule {
    /**
     * Gson can build this class without calling the constructor, so a key missing from the JSON
     * leaves that field at 0.0.
     */
    @SerializedName("withdrawRate")
    private double withdrawRate;
    @SerializedName("maxWithdrawAmount")
    private double maxWithdrawAmount;
    @SerializedName("minWithdrawAmount")
    private double minWithdrawAmount;
    @SerializedName("dayWithdrawAmount")
    private double dayWithdrawAmount;

    /**
     * The argument order is rate, max, min, day. All four are doubles, so swapping two arguments
     * still compiles without any warning.
     */
    public WithdrawRule(double withdrawRate, double maxWithdrawAmount, double minWithdrawAmount, double dayWithdrawAmount) {
        this.withdrawRate = withdrawRate;
        this.maxWithdrawAmount = maxWithdrawAmount;
        this.minWithdrawAmount = minWithdrawAmount;
        this.dayWithdrawAmount = dayWithdrawAmount;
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
}
