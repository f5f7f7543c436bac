/*
 * Holds one friend's profile: id, name, avatar link, gender, status, creation date, phone,
 * province, city and district, position and region. It can be carried between Android components
 * as a Parcelable. Every getter replaces a null field with an empty string, so views can show the
 * values directly. writeToParcel and the Parcel constructor use the same field order, which
 * differs from the order the fields are declared in.
 */
package com.gb.meltetia.friend;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendData implements Parcelable {

    private String friendId;
    private String statusDesc;
    private String createDate;
    private String contactPhone;

    //省、市、区
    private String provinceName;
    private String cityName;
    private String districtName;
    private String Position;     //职位
    private String Region;      //区域

    private String logoUrl;
    private String userName;
    private String gender;

    public String getFriendId() {
        // Returns an empty string instead of null, and every getter below does the same.
        return friendId == null ? "" : friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getCreateDate() {
        return createDate == null ? "" : createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getContactPhone() {
        return contactPhone == null ? "" : contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName == null ? "" : districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getPosition() {
        return Position == null ? "" : Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getRegion() {
        return Region == null ? "" : Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order written: friendId, logoUrl, userName, gender, then status, date, phone, the three
        // place names, Position and Region. A parcel stores values without field names, so the
        // constructor must read in exactly this order or one string lands in another field.
        dest.writeString(this.friendId);
        dest.writeString(this.logoUrl);
        dest.writeString(this.userName);
        dest.writeString(this.gender);
        dest.writeString(this.statusDesc);
        dest.writeString(this.createDate);
        dest.writeString(this.contactPhone);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.districtName);
        dest.writeString(this.Position);
        dest.writeString(this.Region);
    }

    public FriendData() {
    }

    protected FriendData(Parcel in) {
        // Reads in the sequence writeToParcel used; nulls written there come back as null and
        // become empty strings only through the getters.
        this.friendId = in.readString();
        this.logoUrl = in.readString();
        this.userName = in.readString();
        this.gender = in.readString();
        this.statusDesc = in.readString();
        this.createDate = in.readString();
        this.contactPhone = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.districtName = in.readString();
        this.Position = in.readString();
        this.Region = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a FriendData and newArray when it needs an array
     * of them.
     */
    public static final Parcelable.Creator<FriendData> CREATOR = new Parcelable.Creator<FriendData>() {
        @Override
        public FriendData createFromParcel(Parcel source) {
            return new FriendData(source);
        }

        @Override
        public FriendData[] newArray(int size) {
            return new FriendData[size];
        }
    };
}
