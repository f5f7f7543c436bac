/*
 * Holds one education entry of a resume and lets it move between Android components as a
 * Parcelable. The id is a nullable Integer, so an entry built without an id can still be parceled.
 * The string getters turn null into an empty string for display. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, since a Parcel is read by position and not
 * by name.
 */
package com.gb.meltetia.main.mine.resume.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EducationsBean implements Parcelable {

    /**
     * Boxed so a missing id stays null; getId may therefore return null, and unboxing that into an
     * int would throw.
     */
    private Integer Id;
    private String ChangeDate;
    private int State;
    private String UserId;
    private String School;
    private String GraduateDate;
    private String Specialty;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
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

    public String getSchool() {
        return School == null ? "" : School;
    }

    public void setSchool(String school) {
        School = school;
    }

    public String getGraduateDate() {
        return GraduateDate == null ? "" : GraduateDate;
    }

    public void setGraduateDate(String graduateDate) {
        GraduateDate = graduateDate;
    }

    public String getSpecialty() {
        return Specialty == null ? "" : Specialty;
    }

    public void setSpecialty(String specialty) {
        Specialty = specialty;
    }

    public EducationsBean() {
    }

    /**
     * Leaves ChangeDate, State and UserId unset, so State is 0 and the other two read back as
     * empty strings through their getters.
     */
    public EducationsBean(Integer id, String school, String graduateDate, String specialty) {
        this.Id = id;
        this.School = school;
        this.GraduateDate = graduateDate;
        this.Specialty = specialty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, which lets a null Id survive and be read back
        // as null by readValue in the Parcel constructor.
        dest.writeValue(this.Id);
        dest.writeString(this.ChangeDate);
        dest.writeInt(this.State);
        dest.writeString(this.UserId);
        dest.writeString(this.School);
        dest.writeString(this.GraduateDate);
        dest.writeString(this.Specialty);
    }

    protected EducationsBean(Parcel in) {
        this.Id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ChangeDate = in.readString();
        this.State = in.readInt();
        this.UserId = in.readString();
        this.School = in.readString();
        this.GraduateDate = in.readString();
        this.Specialty = in.readString();
    }

    public static final Parcelable.Creator<EducationsBean> CREATOR = new Parcelable.Creator<EducationsBean>() {
        @Override
        public EducationsBean createFromParcel(Parcel source) {
            return new EducationsBean(source);
        }

        @Override
        public EducationsBean[] newArray(int size) {
            return new EducationsBean[size];
        }
    };
}
