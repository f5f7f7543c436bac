/*
 * Holds one attendance record as four strings that can pass between Android components as a
 * Parcelable. Each getter turns a null field into an empty string, so callers such as the list
 * adapter can compare or show values without null checks.
 */
package com.gb.meltetia.main.mine.attendance;

import android.os.Parcel;
import android.os.Parcelable;

public class AttendanceData implements Parcelable {
    private String DateTime;
    private String Date;
    private String Time;
    private String Location;

    public String getDateTime() {
        return DateTime == null ? "" : DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getDate() {
        return Date == null ? "" : Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return Time == null ? "" : Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getLocation() {
        return Location == null ? "" : Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, and the Parcel constructor reads them back in the same
        // order; changing one order without the other mixes up the fields.
        dest.writeString(this.DateTime);
        dest.writeString(this.Date);
        dest.writeString(this.Time);
        dest.writeString(this.Location);
    }

    public AttendanceData() {
    }

    protected AttendanceData(Parcel in) {
        this.DateTime = in.readString();
        this.Date = in.readString();
        this.Time = in.readString();
        this.Location = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<AttendanceData> CREATOR = new Creator<AttendanceData>() {
        @Override
        public AttendanceData createFromParcel(Parcel source) {
            return new AttendanceData(source);
        }

        @Override
        public AttendanceData[] newArray(int size) {
            return new AttendanceData[size];
        }
    };
}
