/*
 * Holds one entry of the leave-application list (id, applicant name, application date, reason,
 * status code and description) and carries it across an Android Parcel. String getters substitute
 * an empty string for null, and the int status defaults to 0. Fields are written and read in
 * declaration order, and both sides must keep that order together.
 */
package com.gb.meltetia.main.mine.leave.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaveOfficeBean implements Parcelable {

    /**
     * 申请ID
     */
    private String id;
    /**
     * 离职人名字
     */
    private String userName;
    /**
     * 申请离职日期
     */
    private String createDate;
    /**
     * 离职原因
     */
    private String leaveReason;
    /**
     * 状态码
     */
    private int status;
    /**
     * 状态描述
     */
    private String statusDesc;

    /**
     * Each String getter returns an empty string for a null field, so callers need no null check.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateDate() {
        return createDate == null ? "" : createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLeaveReason() {
        return leaveReason == null ? "" : leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor; status is the fifth value and the only
        // int, so moving it on one side alone would misread both it and statusDesc.
        dest.writeString(this.id);
        dest.writeString(this.userName);
        dest.writeString(this.createDate);
        dest.writeString(this.leaveReason);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
    }

    public LeaveOfficeBean() {
    }

    /**
     * Reads values back in writeToParcel's order; null strings survive as null and are masked only
     * by the getters.
     */
    protected LeaveOfficeBean(Parcel in) {
        this.id = in.readString();
        this.userName = in.readString();
        this.createDate = in.readString();
        this.leaveReason = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
    }

    /**
     * Android's factory for rebuilding this bean from a parcel and for sizing arrays of it.
     */
    public static final Creator<LeaveOfficeBean> CREATOR = new Creator<LeaveOfficeBean>() {
        @Override
        public LeaveOfficeBean createFromParcel(Parcel source) {
            return new LeaveOfficeBean(source);
        }

        @Override
        public LeaveOfficeBean[] newArray(int size) {
            return new LeaveOfficeBean[size];
        }
    };
}
