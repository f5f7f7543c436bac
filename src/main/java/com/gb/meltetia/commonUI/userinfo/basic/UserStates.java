/*
 * Carries account status flags and the ID card number from the user-states response. Fields
 * without @SerializedName are matched by Gson under their own field names. So IsPerfect, IsImport
 * and the others must keep their exact spelling and case: renaming one to fit Java style would
 * stop it being filled.
 */
package com.gb.meltetia.commonUI.userinfo.basic;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class UserStates {

    /**
     * 是否完善个人信息
     */
    private boolean IsPerfect;

    /**
     * 是否实名认证
     */
    private boolean isAttestation;

    /**
     * 是否导入
     */
    private boolean IsImport;

    /**
     * 是否激活
     */
    private boolean IsActivate;

    /**
     * 是否锁定
     */
    private boolean IsLock;

    /**
     * 是否有工作
     */
    private boolean IsWork;

    /**
     * 是否第一次投递简历
     */
    private boolean IsFirstApplyJob;

    /**
     * 身份证号
     */
    @SerializedName("IdCard")
    private String idCard;

    /**
     * This key is given explicitly, so the Java field name can change without affecting parsing.
     */
    @SerializedName("IsSetPayPwd")
    private boolean isSetPayPwd;

    public boolean isIsPerfect() {
        return IsPerfect;
    }

    public void setIsPerfect(boolean isPerfect) {
        IsPerfect = isPerfect;
    }

    /**
     * The real-name getter and setter wrap the field isAttestation, so the JSON key matched is
     * "isAttestation", not "RealName".
     */
    public boolean isRealName() {
        return isAttestation;
    }

    public void setRealName(boolean realName) {
        isAttestation = realName;
    }

    public boolean isIsImport() {
        return IsImport;
    }

    public void setIsImport(boolean isImport) {
        IsImport = isImport;
    }

    public boolean isIsActivate() {
        return IsActivate;
    }

    public void setIsActivate(boolean isActivate) {
        IsActivate = isActivate;
    }

    public boolean isIsLock() {
        return IsLock;
    }

    public void setIsLock(boolean isLock) {
        IsLock = isLock;
    }

    public boolean isIsWork() {
        return IsWork;
    }

    public void setIsWork(boolean isWork) {
        IsWork = isWork;
    }

    public boolean isIsFirstApplyJob() {
        return IsFirstApplyJob;
    }

    public void setIsFirstApplyJob(boolean isFirstApplyJob) {
        IsFirstApplyJob = isFirstApplyJob;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Uses TextUtils.isEmpty, so it returns true both when idCard is null and when it is an empty
     * string.
     */
    public boolean isIdCardIsNull() {
        return TextUtils.isEmpty(idCard);
    }

    public boolean isSetPayPwd() {
        return isSetPayPwd;
    }

    public void setSetPayPwd(boolean setPayPwd) {
        isSetPayPwd = setPayPwd;
    }
}
