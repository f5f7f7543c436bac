/*
 * Holds one interview record as eleven string fields that all follow one pattern: each getter
 * turns a null field into "", and each setter stores its value as given. It implements Parcelable
 * so a record can be packed into an Android Parcel and rebuilt. writeToParcel writes the fields in
 * a fixed order, the protected Parcel constructor reads them back in that same order, and CREATOR
 * uses that constructor to rebuild instances.
 */
package com.gb.meltetia.modules.job.jobInterview;

import android.os.Parcel;
import android.os.Parcelable;

public class JobInterview implements Parcelable {

    private String publisherId;
    private String jobId;
    private String jobTitle;
    private String salaryFrom;
    private String salaryTo;
    private String salaryType;
    private String enterpriseName;
    private String interviewDate;
    private String labourName;
    private String contactPhone;
    private String interviewAddress;

    public String getLabourName() {
        // Getters return "" instead of null, so callers can pass the value straight to text views
        // or emptiness checks. The raw field can still be null, and writeToParcel writes the raw
        // field, not this result.
        return labourName==null?"":labourName;
    }

    public void setLabourName(String labourName) {
        this.labourName = labourName;
    }

    public String getContactPhone() {
        return contactPhone==null?"":contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getInterviewAddress() {
        return interviewAddress==null?"":interviewAddress;
    }

    public void setInterviewAddress(String interviewAddress) {
        this.interviewAddress = interviewAddress;
    }

    public String getPublisherId() {
        return publisherId==null?"":publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getJobId() {
        return jobId==null?"":jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobTitle() {
        return jobTitle==null?"":jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getSalaryFrom() {
        return salaryFrom==null?"":salaryFrom;
    }

    public void setSalaryFrom(String salaryFrom) {
        this.salaryFrom = salaryFrom;
    }

    public String getSalaryTo() {
        return salaryTo==null?"":salaryTo;
    }

    public void setSalaryTo(String salaryTo) {
        this.salaryTo = salaryTo;
    }

    public String getSalaryType() {
        return salaryType==null?"":salaryType;
    }

    public void setSalaryType(String salaryType) {
        this.salaryType = salaryType;
    }

    public String getEnterpriseName() {
        return enterpriseName==null?"":enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getInterviewDate() {
        return interviewDate==null?"":interviewDate;
    }

    public void setInterviewDate(String interviewDate) {
        this.interviewDate = interviewDate;
    }

    public JobInterview() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor; only plain strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the read order in the Parcel constructor exactly. A parcel carries
        // no field names, so adding, removing or reordering a field on only one side shifts every
        // later value into the wrong field. Null fields are written as null and read back as null.
        dest.writeString(this.publisherId);
        dest.writeString(this.jobId);
        dest.writeString(this.jobTitle);
        dest.writeString(this.salaryFrom);
        dest.writeString(this.salaryTo);
        dest.writeString(this.salaryType);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.interviewDate);
        dest.writeString(this.labourName);
        dest.writeString(this.contactPhone);
        dest.writeString(this.interviewAddress);
    }

    protected JobInterview(Parcel in) {
        // Reads in the order writeToParcel wrote. For example, the ninth string read is labourName
        // because labourName is the ninth string written.
        this.publisherId = in.readString();
        this.jobId = in.readString();
        this.jobTitle = in.readString();
        this.salaryFrom = in.readString();
        this.salaryTo = in.readString();
        this.salaryType = in.readString();
        this.enterpriseName = in.readString();
        this.interviewDate = in.readString();
        this.labourName = in.readString();
        this.contactPhone = in.readString();
        this.interviewAddress = in.readString();
    }

    /**
     * Parcelable's required static factory: createFromParcel delegates to the protected Parcel
     * constructor, and newArray returns an all-null array of the requested size.
     */
    public static final Creator<JobInterview> CREATOR = new Creator<JobInterview>() {
        @Override
        public JobInterview createFromParcel(Parcel source) {
            return new JobInterview(source);
        }

        @Override
        public JobInterview[] newArray(int size) {
            return new JobInterview[size];
        }
    };
}
