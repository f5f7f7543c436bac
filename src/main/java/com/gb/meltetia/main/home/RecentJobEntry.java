/*
 * Holds a user name and an enterprise name, read by Gson from JSON keys of the same names and
 * passed between Android components as a Parcelable. The getters turn null into an empty string,
 * but the parcel carries the raw fields, so a null value stays null after a round trip.
 */
package com.gb.meltetia.main.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecentJobEntry implements Parcelable {

    @SerializedName("userName")
    private String userName;

    @SerializedName("enterpriseName")
    private String enterpriseName;

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEnterpriseName() {
        return enterpriseName == null ? "" : enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public RecentJobEntry() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor below. A new field
        // has to go at the same position in both, or every later value is read into the wrong
        // field.
        dest.writeString(this.userName);
        dest.writeString(this.enterpriseName);
    }

    protected RecentJobEntry(Parcel in) {
        this.userName = in.readString();
        this.enterpriseName = in.readString();
    }

    public static final Parcelable.Creator<RecentJobEntry> CREATOR = new Parcelable.Creator<RecentJobEntry>() {
        @Override
        public RecentJobEntry createFromParcel(Parcel source) {
            return new RecentJobEntry(source);
        }

        @Override
        public RecentJobEntry[] newArray(int size) {
            return new RecentJobEntry[size];
        }
    };
}
