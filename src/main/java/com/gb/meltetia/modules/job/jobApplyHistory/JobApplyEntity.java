/*
 * Holds one job application record for the apply-history list. Every String getter turns a null
 * field into an empty string, so the adapter and SalaryUtils receive "" rather than null.
 * writeToParcel and the Parcel constructor handle the ten fields in the same fixed order, and
 * CREATOR rebuilds instances from that stream.
 */
package com.gb.meltetia.modules.job.jobApplyHistory;

import android.os.Parcel;
import android.os.Parcelable;

public class JobApplyEntity implements Parcelable {

    /**
     * publisherId and jobId are what JobApplyHistoryListFragment passes to JobDetailsActivity when
     * a row is tapped.
     */
    private String publisherId;
    private String jobId;
    private String jobTitle;
    /**
     * salaryFrom, salaryTo and salaryType stay raw strings; SalaryUtils formats them for display.
     */
    private String salaryFrom;
    private String salaryTo;
    private String salaryType;
    private String enterpriseName;
    private String applyDate;
    /**
     * Chooses which of two text colors the adapter uses for statusDesc.
     */
    private boolean status;
    private String statusDesc;

    public String getPublisherId() {
        return publisherId == null ? "" : publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getJobId() {
        return jobId == null ? "" : jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobTitle() {
        return jobTitle == null ? "" : jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getSalaryFrom() {
        return salaryFrom == null ? "" : salaryFrom;
    }

    public void setSalaryFrom(String salaryFrom) {
        this.salaryFrom = salaryFrom;
    }

    public String getSalaryTo() {
        return salaryTo == null ? "" : salaryTo;
    }

    public void setSalaryTo(String salaryTo) {
        this.salaryTo = salaryTo;
    }

    public String getSalaryType() {
        return salaryType == null ? "" : salaryType;
    }

    public void setSalaryType(String salaryType) {
        this.salaryType = salaryType;
    }

    public String getEnterpriseName() {
        return enterpriseName == null ? "" : enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getApplyDate() {
        return applyDate == null ? "" : applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Leaves every field null and status false; the getters then report empty strings.
     */
    public JobApplyEntity() {
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so 0.
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor exactly; a new field has to
     * go at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.publisherId);
        dest.writeString(this.jobId);
        dest.writeString(this.jobTitle);
        dest.writeString(this.salaryFrom);
        dest.writeString(this.salaryTo);
        dest.writeString(this.salaryType);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.applyDate);
        // Parcel has no boolean write here, so it is stored as a byte: 1 for true, 0 for false.
        // Any non-zero byte reads back as true.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.statusDesc);
    }

    /**
     * Used by CREATOR; reading out of order would shift every later field into the wrong member.
     */
    protected JobApplyEntity(Parcel in) {
        this.publisherId = in.readString();
        this.jobId = in.readString();
        this.jobTitle = in.readString();
        this.salaryFrom = in.readString();
        this.salaryTo = in.readString();
        this.salaryType = in.readString();
        this.enterpriseName = in.readString();
        this.applyDate = in.readString();
        this.status = in.readByte() != 0;
        this.statusDesc = in.readString();
    }

    public static final Parcelable.Creator<JobApplyEntity> CREATOR = new Parcelable.Creator<JobApplyEntity>() {
        @Override
        public JobApplyEntity createFromParcel(Parcel source) {
            return new JobApplyEntity(source);
        }

        @Override
        public JobApplyEntity[] newArray(int size) {
            // Returns an array of nulls for Parcelable array support.
            return new JobApplyEntity[size];
        }
    };
}
