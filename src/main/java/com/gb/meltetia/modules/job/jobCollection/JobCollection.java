/*
 * Holds one saved-job entry from the collection list request and lets it pass between Android
 * components through a Parcel. Every getter turns a null field into an empty string, so the
 * adapter can bind and compare values without null checks. The parcel code writes and reads the
 * raw fields, nulls included. writeToParcel and the Parcel constructor must handle the nine fields
 * in the same order, because Parcel reads are positional.
 */
package com.gb.meltetia.modules.job.jobCollection;

import android.os.Parcel;
import android.os.Parcelable;

public class JobCollection implements Parcelable {

    /**
     * Id of the collection entry itself, which is what a delete sends to the server; jobId is
     * separate and is what opens the job details screen.
     */
    private String id;
    private String publisherId;
    private String jobId;
    private String jobTitle;
    /**
     * The salary bounds and type stay as strings and are only combined into display text by
     * SalaryUtils in the adapter.
     */
    private String salaryFrom;
    private String salaryTo;
    private String salaryType;
    private String enterpriseName;
    private String create_date;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCreate_date() {
        return create_date == null ? "" : create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor; a new field has to be
        // appended at the same position in both places.
        dest.writeString(this.id);
        dest.writeString(this.publisherId);
        dest.writeString(this.jobId);
        dest.writeString(this.jobTitle);
        dest.writeString(this.salaryFrom);
        dest.writeString(this.salaryTo);
        dest.writeString(this.salaryType);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.create_date);
    }

    public JobCollection() {
    }

    /**
     * Reads the fields back in the order they were written; a null written by writeString comes
     * back as null, and the getters then report it as "".
     */
    protected JobCollection(Parcel in) {
        this.id = in.readString();
        this.publisherId = in.readString();
        this.jobId = in.readString();
        this.jobTitle = in.readString();
        this.salaryFrom = in.readString();
        this.salaryTo = in.readString();
        this.salaryType = in.readString();
        this.enterpriseName = in.readString();
        this.create_date = in.readString();
    }

    /**
     * Lets Android rebuild single instances and typed arrays from a Parcel; the Parcelable
     * contract requires this field to be named CREATOR.
     */
    public static final Parcelable.Creator<JobCollection> CREATOR = new Parcelable.Creator<JobCollection>() {
        @Override
        public JobCollection createFromParcel(Parcel source) {
            return new JobCollection(source);
        }

        @Override
        public JobCollection[] newArray(int size) {
            return new JobCollection[size];
        }
    };
}
