/*
 * Holds the fields of a push message payload, filled by Gson from the message JSON and passable
 * between components as a Parcelable. SerializedName annotations map JSON keys to fields, and
 * unannotated fields use their own names as keys. Every getter returns "" instead of null, so
 * callers can switch on or pass the values without null checks.
 */
package com.gb.meltetia.util.jpush;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushEntity implements Parcelable {
    /**
     * PushType
     * url
     * Id
     */

    @SerializedName("PushType")
    private String pushType;
    /**
     * With no annotation, Gson fills this from the JSON key "Id" exactly.
     */
    private String Id;
    @SerializedName("jobid")
    private String jobId;
    /**
     * The JSON key "model" fills this field.
     */
    @SerializedName("model")
    private String queryType;
    private String url;
    private String month;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQueryType() {
        return queryType == null ? "" : queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getMonth() {
        return month == null ? "" : month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPushType() {
        return pushType == null ? "" : pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getId() {
        return Id == null ? "" : Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getJobId() {
        return jobId == null ? "" : jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // sequence, so adding or reordering a field means changing both together.
        dest.writeString(this.pushType);
        dest.writeString(this.Id);
        dest.writeString(this.jobId);
        dest.writeString(this.queryType);
        dest.writeString(this.url);
        dest.writeString(this.month);
    }

    public PushEntity() {
    }

    protected PushEntity(Parcel in) {
        this.pushType = in.readString();
        this.Id = in.readString();
        this.jobId = in.readString();
        this.queryType = in.readString();
        this.url = in.readString();
        this.month = in.readString();
    }

    /**
     * Used by the platform to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PushEntity> CREATOR = new Parcelable.Creator<PushEntity>() {
        @Override
        public PushEntity createFromParcel(Parcel source) {
            return new PushEntity(source);
        }

        @Override
        public PushEntity[] newArray(int size) {
            return new PushEntity[size];
        }
    };
}
