/*
 * Holds one work-experience entry of a resume: employer, start and end dates, post and
 * description, plus id, state, user id and change date. It is Parcelable so an entry can be passed
 * between Android components. Its string getters return an empty string in place of null.
 */
package com.gb.meltetia.main.mine.resume.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WorksBean implements Parcelable {

    /**
     * A plain int, so an entry never given an id reports 0. deleteWorkExperience takes this int
     * directly, while updateWorkExperience needs it converted to a String first.
     */
    private int Id;
    private String ChangeDate;
    private int State;
    private String UserId;
    private String Enterprise;
    /**
     * Dates are plain strings with no parsing or checking here, so their format is whatever the
     * response or the caller provides.
     */
    private String StartDate;
    private String EndDate;
    private String Post;
    private String Content;

    public WorksBean() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getChangeDate() {
        return ChangeDate == null ? "" : ChangeDate;
    }

    public void setChangeDate(String changeDate) {
        ChangeDate = changeDate;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getUserId() {
        return UserId == null ? "" : UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getEnterprise() {
        return Enterprise == null ? "" : Enterprise;
    }

    public void setEnterprise(String enterprise) {
        Enterprise = enterprise;
    }

    public String getStartDate() {
        return StartDate == null ? "" : StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate == null ? "" : EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getPost() {
        return Post == null ? "" : Post;
    }

    public void setPost(String post) {
        Post = post;
    }

    public String getContent() {
        return Content == null ? "" : Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id and State use writeInt and readInt, so they always carry a number. The strings go
        // through writeString, which round-trips null as null.
        dest.writeInt(this.Id);
        dest.writeString(this.ChangeDate);
        dest.writeInt(this.State);
        dest.writeString(this.UserId);
        dest.writeString(this.Enterprise);
        dest.writeString(this.StartDate);
        dest.writeString(this.EndDate);
        dest.writeString(this.Post);
        dest.writeString(this.Content);
    }

    protected WorksBean(Parcel in) {
        // Reads each value in the exact order writeToParcel wrote it. A mismatch would, for
        // example, load the Enterprise text into UserId.
        this.Id = in.readInt();
        this.ChangeDate = in.readString();
        this.State = in.readInt();
        this.UserId = in.readString();
        this.Enterprise = in.readString();
        this.StartDate = in.readString();
        this.EndDate = in.readString();
        this.Post = in.readString();
        this.Content = in.readString();
    }

    public static final Parcelable.Creator<WorksBean> CREATOR = new Parcelable.Creator<WorksBean>() {
        @Override
        public WorksBean createFromParcel(Parcel source) {
            return new WorksBean(source);
        }

        @Override
        public WorksBean[] newArray(int size) {
            return new WorksBean[size];
        }
    };
}
