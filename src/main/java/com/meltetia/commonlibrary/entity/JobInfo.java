/*
 * Holds an employer record that Gson fills from JSON and that moves between Android components as
 * a Parcelable. Its getters turn a null field into an empty string.
 */
package com.meltetia.commonlibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>description：岗位信息</>
 */
public class JobInfo implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<JobInfo> CREATOR = new Creator<JobInfo>() {
        @Override
        public JobInfo createFromParcel(Parcel in) {
            return new JobInfo(in);
        }

        @Override
        public JobInfo[] newArray(int size) {
            return new JobInfo[size];
        }
    };

    /**
     * SerializedName binds each field to a JSON key, so these keys, mixed case included, must
     * match the payload rather than the Java field names.
     */
    @SerializedName("JOB_SHOPID")
    private String enterpriseId; // 企业ID

    @SerializedName("shopName")
    private String enterpriseName; // 企业名称

    @SerializedName("ShopType")
    private String enterpriseRole; // 企业身份

    @SerializedName("workdate")
    private String entryTime; // 在职时间

    public String getEnterpriseId() {
        // A key missing from the JSON leaves the field null; returning "" spares callers a null
        // check.
        return enterpriseId == null ? "" : enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName == null ? "" : enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseRole() {
        return enterpriseRole == null ? "" : enterpriseRole;
    }

    public void setEnterpriseRole(String enterpriseRole) {
        this.enterpriseRole = enterpriseRole;
    }

    public String getEntryTime() {
        return entryTime == null ? "" : entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, and the Parcel constructor reads them back in the same
        // order; reordering only one side swaps the values.
        dest.writeString(this.enterpriseId);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.enterpriseRole);
        dest.writeString(this.entryTime);
    }

    public JobInfo() {
    }

    protected JobInfo(Parcel in) {
        this.enterpriseId = in.readString();
        this.enterpriseName = in.readString();
        this.enterpriseRole = in.readString();
        this.entryTime = in.readString();
    }
}
