/*
 * Holds the base profile of a resume owner: name, portrait, sex, birthday, age, mobile, a
 * province/city/area location with codes and names, address, highest education, and whether the
 * person currently works. The @SerializedName annotation ties one field to a differently named
 * Gson key. The class is Parcelable so the profile can be passed between Android components. Most
 * string getters replace null with an empty string so views can bind them directly;
 * getHighestEducation is the exception.
 */
package com.gb.meltetia.main.mine.resume.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserBaseInfoBean implements Parcelable {

    private String UserName;
    private String HeadPortrait;
    private String Sex;
    private String Birthday;
    /**
     * Age is an int that stays 0 when never set. submitBaseEdit takes age as a String, so callers
     * convert it before submitting.
     */
    private int Age;
    private String Mobile;
    private String ProvinceCode;
    private String ProvinceName;
    private String CityCode;
    private String CityName;
    private String AreasCode;
    private String AreasName;
    private String Address;
    private String HighestEducation;
    /**
     * Gson reads the JSON key IsWork into this field because the Java name differs from the key.
     * Without the annotation, Gson would look for the key under the field name instead, and the
     * value would stay false when only IsWork is present.
     */
    @SerializedName("IsWork")
    private boolean isWorking;

    public UserBaseInfoBean() {
    }

    /**
     * Returns the raw field, so it can be null, unlike the other string getters here that fall
     * back to an empty string.
     */
    public String getHighestEducation() {
        return HighestEducation;
    }

    public void setHighestEducation(String highestEducation) {
        HighestEducation = highestEducation;
    }

    public boolean isWorking() {
        return isWorking;
    }

    public void setWorking(boolean working) {
        isWorking = working;
    }

    /**
     * Returns an empty string when the name is null, so callers can bind or compare it without a
     * null check.
     */
    public String getUserName() {
        return UserName == null ? "" : UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getHeadPortrait() {
        return HeadPortrait == null ? "" : HeadPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        HeadPortrait = headPortrait;
    }

    public String getSex() {
        return Sex == null ? "" : Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirthday() {
        return Birthday == null ? "" : Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public String getMobile() {
        return Mobile == null ? "" : Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getProvinceCode() {
        return ProvinceCode == null ? "" : ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public String getProvinceName() {
        return ProvinceName == null ? "" : ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityCode() {
        return CityCode == null ? "" : CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getCityName() {
        return CityName == null ? "" : CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getAreasCode() {
        return AreasCode == null ? "" : AreasCode;
    }

    public void setAreasCode(String areasCode) {
        AreasCode = areasCode;
    }

    public String getAreasName() {
        return AreasName == null ? "" : AreasName;
    }

    public void setAreasName(String areasName) {
        AreasName = areasName;
    }

    public String getAddress() {
        return Address == null ? "" : Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor below. A Parcel carries
        // no field names, so inserting, removing or reordering a line on one side without the
        // other shifts every later value.
        dest.writeString(this.UserName);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.Sex);
        dest.writeString(this.Birthday);
        dest.writeInt(this.Age);
        dest.writeString(this.Mobile);
        dest.writeString(this.ProvinceCode);
        dest.writeString(this.ProvinceName);
        dest.writeString(this.CityCode);
        dest.writeString(this.CityName);
        dest.writeString(this.AreasCode);
        dest.writeString(this.AreasName);
        dest.writeString(this.Address);
        // The boolean is stored as one byte, 1 for true and 0 for false; reading treats any
        // non-zero byte as true.
        dest.writeByte(this.isWorking ? (byte) 1 : (byte) 0);
    }

    protected UserBaseInfoBean(Parcel in) {
        this.UserName = in.readString();
        this.HeadPortrait = in.readString();
        this.Sex = in.readString();
        this.Birthday = in.readString();
        this.Age = in.readInt();
        this.Mobile = in.readString();
        this.ProvinceCode = in.readString();
        this.ProvinceName = in.readString();
        this.CityCode = in.readString();
        this.CityName = in.readString();
        this.AreasCode = in.readString();
        this.AreasName = in.readString();
        this.Address = in.readString();
        this.isWorking = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserBaseInfoBean> CREATOR = new Parcelable.Creator<UserBaseInfoBean>() {
        @Override
        public UserBaseInfoBean createFromParcel(Parcel source) {
            return new UserBaseInfoBean(source);
        }

        @Override
        public UserBaseInfoBean[] newArray(int size) {
            return new UserBaseInfoBean[size];
        }
    };
}
