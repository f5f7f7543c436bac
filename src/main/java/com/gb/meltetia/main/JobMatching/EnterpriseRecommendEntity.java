/*
 * Holds one recommended enterprise as parsed from JSON by Gson and passed between Android
 * components as a Parcelable. Getters never return null and substitute an empty string instead,
 * and the Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.gb.meltetia.main.JobMatching;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EnterpriseRecommendEntity implements Parcelable {
    /**
     * Only the id field is renamed for JSON; the other fields keep their capitalised names, which
     * Gson uses directly as the JSON keys.
     */
    @SerializedName("Id")
    private String id;
    private String Logo;
    private String Name;
    private String Nature;
    private String Size;
    private String JobNumber;
    private String RecommendDate;

    /**
     * Each getter maps null to an empty string, so callers such as the list adapter can test for
     * emptiness without null checks.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return Logo == null ? "" : Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getName() {
        return Name == null ? "" : Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNature() {
        return Nature == null ? "" : Nature;
    }

    public void setNature(String nature) {
        Nature = nature;
    }

    public String getSize() {
        return Size == null ? "" : Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getJobNumber() {
        return JobNumber == null ? "" : JobNumber;
    }

    public void setJobNumber(String jobNumber) {
        JobNumber = jobNumber;
    }

    public String getRecommendDate() {
        return RecommendDate == null ? "" : RecommendDate;
    }

    public void setRecommendDate(String recommendDate) {
        RecommendDate = recommendDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven fields in a fixed order; adding or reordering a field here must be mirrored
     * in the Parcel constructor, or values shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.Logo);
        dest.writeString(this.Name);
        dest.writeString(this.Nature);
        dest.writeString(this.Size);
        dest.writeString(this.JobNumber);
        dest.writeString(this.RecommendDate);
    }

    public EnterpriseRecommendEntity() {
    }

    /**
     * Raw fields are read back, so a null written by writeToParcel returns as null and is only
     * hidden by the getters.
     */
    protected EnterpriseRecommendEntity(Parcel in) {
        this.id = in.readString();
        this.Logo = in.readString();
        this.Name = in.readString();
        this.Nature = in.readString();
        this.Size = in.readString();
        this.JobNumber = in.readString();
        this.RecommendDate = in.readString();
    }

    public static final Parcelable.Creator<EnterpriseRecommendEntity> CREATOR = new Parcelable.Creator<EnterpriseRecommendEntity>() {
        @Override
        public EnterpriseRecommendEntity createFromParcel(Parcel source) {
            return new EnterpriseRecommendEntity(source);
        }

        @Override
        public EnterpriseRecommendEntity[] newArray(int size) {
            return new EnterpriseRecommendEntity[size];
        }
    };
}
