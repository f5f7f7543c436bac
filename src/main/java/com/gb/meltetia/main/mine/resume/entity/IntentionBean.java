/*
 * Holds the job intention of a resume (city, pay and post, plus id, state, user id and change
 * date) and makes it Parcelable so it can be passed between Android components. Unlike the other
 * resume beans, every getter here returns the raw field. Callers therefore see null for any value
 * the response or a setter left empty.
 */
package com.gb.meltetia.main.mine.resume.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class IntentionBean implements Parcelable {

    /**
     * The id is a String here, matching the String id parameter of updatePositionIntention.
     */
    private String Id;
    private String ChangeDate;
    private int State;
    private String UserId;
    private String City;
    /**
     * CityId is kept alongside City but is not among the fields that addPositionIntention or
     * updatePositionIntention send.
     */
    private String CityId;
    private String Pay;
    private String Post;

    public IntentionBean() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getChangeDate() {
        return ChangeDate;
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
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getPay() {
        return Pay;
    }

    public void setPay(String pay) {
        Pay = pay;
    }

    public String getPost() {
        return Post;
    }

    public void setPost(String post) {
        Post = post;
    }

    @Override
    public String toString() {
        // Null fields print as the word null rather than throwing, so partly filled beans can
        // still be logged.
        return "IntentionBean{" +
                "Id=" + Id +
                ", ChangeDate='" + ChangeDate + '\'' +
                ", State=" + State +
                ", UserId='" + UserId + '\'' +
                ", City='" + City + '\'' +
                ", CityId='" + CityId + '\'' +
                ", Pay='" + Pay + '\'' +
                ", Post='" + Post + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the Parcel constructor reads them back in
        // the same order. Adding a field means changing both at the same position. writeString
        // accepts null and readString returns it as null.
        dest.writeString(this.Id);
        dest.writeString(this.ChangeDate);
        dest.writeInt(this.State);
        dest.writeString(this.UserId);
        dest.writeString(this.City);
        dest.writeString(this.CityId);
        dest.writeString(this.Pay);
        dest.writeString(this.Post);
    }

    protected IntentionBean(Parcel in) {
        this.Id = in.readString();
        this.ChangeDate = in.readString();
        this.State = in.readInt();
        this.UserId = in.readString();
        this.City = in.readString();
        this.CityId = in.readString();
        this.Pay = in.readString();
        this.Post = in.readString();
    }

    public static final Parcelable.Creator<IntentionBean> CREATOR = new Parcelable.Creator<IntentionBean>() {
        @Override
        public IntentionBean createFromParcel(Parcel source) {
            return new IntentionBean(source);
        }

        @Override
        public IntentionBean[] newArray(int size) {
            return new IntentionBean[size];
        }
    };
}
