/*
 * Holds one work-point history entry as three strings read from the JSON keys Name, Time and
 * Score, and can be passed in a Parcel. Each getter returns an empty string in place of null, so
 * callers such as the adapter never receive null from them.
 */
package com.gb.meltetia.modules.workpoint.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkPointHistoryData implements Parcelable {
    @SerializedName("Name")
    private String name;
    @SerializedName("Time")
    private String time;
    @SerializedName("Score")
    private String score;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Score stays a string here; the adapter parses it for display.
     */
    public String getScore() {
        return score == null ? "" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order name, time, score, and the Parcel constructor must read
        // them back in that same order.
        dest.writeString(this.name);
        dest.writeString(this.time);
        dest.writeString(this.score);
    }

    public WorkPointHistoryData() {
    }

    protected WorkPointHistoryData(Parcel in) {
        this.name = in.readString();
        this.time = in.readString();
        this.score = in.readString();
    }

    public static final Parcelable.Creator<WorkPointHistoryData> CREATOR = new Parcelable.Creator<WorkPointHistoryData>() {
        @Override
        public WorkPointHistoryData createFromParcel(Parcel source) {
            return new WorkPointHistoryData(source);
        }

        @Override
        public WorkPointHistoryData[] newArray(int size) {
            return new WorkPointHistoryData[size];
        }
    };
}
