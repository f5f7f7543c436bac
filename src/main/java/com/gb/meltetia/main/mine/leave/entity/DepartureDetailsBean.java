/*
 * Holds the details of one leave application, including its id, status code and description,
 * applicant, dates, reason, compensation and audit result, and serializes them to an Android
 * Parcel. Every String getter returns an empty string when its field is null, while the int status
 * reads 0 when never set. writeToParcel and the Parcel constructor walk the twelve fields in one
 * fixed order (id, status, then ten strings), so the two must always change together.
 */
package com.gb.meltetia.main.mine.leave.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartureDetailsBean implements Parcelable {
    /**
     * 申请单id
     */
    private String id;
    /**
     * 审核状态
     */
    private int status;
    /**
     * 审核状态描述
     */
    private String statusDesc;
    /**
     * 申请离职人名字
     */
    private String userName;
    /**
     * 申请人所在部门
     */
    private String department;
    /**
     * 申请人职位名称
     */
    private String jobclerk;
    /**
     * 申请日期
     */
    private String createDate;
    /**
     * 离职日期
     */
    private String leaveDate;
    /**
     * 离职原因
     */
    private String leaveReason;
    /**
     * 离职补偿
     */
    private String privilegeDesc;
    /**
     * 审核日期
     */
    private String auditDate;
    /**
     * 驳回原因或审批人
     */
    private String auditRemark;

    /**
     * Like every String getter in this class, this maps a null field to an empty string; setters
     * store whatever they receive, including null.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The status is a primitive, so no null mapping is needed; a bean built with the no-arg
     * constructor and never set reports 0.
     */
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

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDepartment() {
        return department == null ? "" : department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getJobclerk() {
        return jobclerk == null ? "" : jobclerk;
    }

    public void setJobclerk(String jobclerk) {
        this.jobclerk = jobclerk;
    }

    public String getCreateDate() {
        return createDate == null ? "" : createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLeaveDate() {
        return leaveDate == null ? "" : leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getLeaveReason() {
        return leaveReason == null ? "" : leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public String getPrivilegeDesc() {
        return privilegeDesc == null ? "" : privilegeDesc;
    }

    public void setPrivilegeDesc(String privilegeDesc) {
        this.privilegeDesc = privilegeDesc;
    }

    public String getAuditDate() {
        return auditDate == null ? "" : auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public String getAuditRemark() {
        return auditRemark == null ? "" : auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order; status is the only int, so its writeInt here
        // and the readInt in the constructor must both stay in second position, or every following
        // string would be read from the wrong offset.
        dest.writeString(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.userName);
        dest.writeString(this.department);
        dest.writeString(this.jobclerk);
        dest.writeString(this.createDate);
        dest.writeString(this.leaveDate);
        dest.writeString(this.leaveReason);
        dest.writeString(this.privilegeDesc);
        dest.writeString(this.auditDate);
        dest.writeString(this.auditRemark);
    }

    /**
     * The no-arg constructor leaves every string null and status 0; it has to be declared because
     * the parcel constructor removes the implicit default.
     */
    public DepartureDetailsBean() {
    }

    /**
     * Reads the twelve values in the sequence writeToParcel wrote them; a null string written on
     * one side comes back as null, which the getters then turn into an empty string.
     */
    protected DepartureDetailsBean(Parcel in) {
        this.id = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.userName = in.readString();
        this.department = in.readString();
        this.jobclerk = in.readString();
        this.createDate = in.readString();
        this.leaveDate = in.readString();
        this.leaveReason = in.readString();
        this.privilegeDesc = in.readString();
        this.auditDate = in.readString();
        this.auditRemark = in.readString();
    }

    /**
     * Factory Android uses to recreate beans from a parcel, delegating to the protected
     * constructor, and to allocate arrays of the given size.
     */
    public static final Creator<DepartureDetailsBean> CREATOR = new Creator<DepartureDetailsBean>() {
        @Override
        public DepartureDetailsBean createFromParcel(Parcel source) {
            return new DepartureDetailsBean(source);
        }

        @Override
        public DepartureDetailsBean[] newArray(int size) {
            return new DepartureDetailsBean[size];
        }
    };
}
