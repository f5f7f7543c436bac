/*
 * Holds one store record as read from server JSON, with each field tied to its JSON key by
 * @SerializedName, and carries it between Android components as a Parcelable. Most string getters
 * return an empty string instead of null, so callers can display them directly; getShopId returns
 * the stored value unchanged. The coordinates, distance and lock flag stay at 0.0 or false when
 * the JSON omits them. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order.
 */
package com.gb.meltetia.modules.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StoreInfo implements Parcelable {

    @SerializedName("ShopId")
    private String ShopId;
    @SerializedName("ShopName")
    private String ShopName;
    @SerializedName("LogoUrl")
    private String LogoUrl;
    @SerializedName("Address")
    private String Address;
    @SerializedName("Longitude")
    private double Longitude;
    @SerializedName("Latitude")
    private double Latitude;
    @SerializedName("Geohash")
    private String Geohash;
    /**
     * The JSON key is ProvinceName although the field and its accessors say ProvName. Renaming the
     * field does not affect parsing as long as this annotation stays.
     */
    @SerializedName("ProvinceName")
    private String ProvName;
    @SerializedName("CityName")
    private String CityName;
    @SerializedName("DistrictName")
    private String DistrictName;
    @SerializedName("Status")
    private String Status;
    @SerializedName("NoPassReason")
    private String NoPassReason;
    /**
     * Distance and DistanceString are stored side by side and only copied in. Neither is worked
     * out here from Longitude and Latitude, so the two can disagree if set separately.
     */
    @SerializedName("Distance")
    private double Distance;
    @SerializedName("DistanceString")
    private String DistanceString;
    @SerializedName("Contacts")
    private String Contacts;
    @SerializedName("ContactNumber")
    private String ContactNumber;
    @SerializedName("IsLock")
    private boolean IsLock;
    @SerializedName("BusinessLicenseUrl")
    private String BusinessLicenseUrl;

    public String getDistrictName() {
        return (DistrictName == null) ? "" : DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getStatus() {
        return (Status == null) ? "" : Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getNoPassReason() {
        return (NoPassReason == null) ? "" : NoPassReason;
    }

    public void setNoPassReason(String noPassReason) {
        NoPassReason = noPassReason;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public String getDistanceString() {
        return (DistanceString == null) ? "" : DistanceString;
    }

    public void setDistanceString(String distanceString) {
        DistanceString = distanceString;
    }

    public String getContacts() {
        return (Contacts == null) ? "" : Contacts;
    }

    public void setContacts(String contacts) {
        Contacts = contacts;
    }

    public String getContactNumber() {
        return (ContactNumber == null) ? "" : ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    /**
     * Unlike the other string getters, this can return null, for example on a record built with
     * the no-argument constructor and never filled.
     */
    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public String getShopName() {
        return (ShopName == null) ? "" : ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getLogoUrl() {
        return (LogoUrl == null) ? "" : LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public String getAddress() {
        return (Address == null) ? "" : Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getGeohash() {
        return (Geohash == null) ? "" : Geohash;
    }

    public void setGeohash(String geohash) {
        Geohash = geohash;
    }

    public String getProvName() {
        return (ProvName == null) ? "" : ProvName;
    }

    public void setProvName(String provName) {
        ProvName = provName;
    }

    public String getCityName() {
        return (CityName == null) ? "" : CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public boolean isLock() {
        return IsLock;
    }

    public void setLock(boolean lock) {
        IsLock = lock;
    }

    public String getBusinessLicenseUrl() {
        return (BusinessLicenseUrl == null) ? "" : BusinessLicenseUrl;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        BusinessLicenseUrl = businessLicenseUrl;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or reordering a field here without the same change there shifts every later value.
     * Null strings are written as null and read back as null, not as empty strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ShopId);
        dest.writeString(this.ShopName);
        dest.writeString(this.LogoUrl);
        dest.writeString(this.Address);
        dest.writeDouble(this.Longitude);
        dest.writeDouble(this.Latitude);
        dest.writeString(this.Geohash);
        dest.writeString(this.ProvName);
        dest.writeString(this.CityName);
        dest.writeString(this.DistrictName);
        dest.writeString(this.Status);
        dest.writeString(this.NoPassReason);
        dest.writeDouble(this.Distance);
        dest.writeString(this.DistanceString);
        dest.writeString(this.Contacts);
        dest.writeString(this.ContactNumber);
        // The flag is written as a single byte: 1 for true and 0 for false.
        dest.writeByte(this.IsLock ? (byte) 1 : (byte) 0);
        dest.writeString(this.BusinessLicenseUrl);
    }

    /**
     * Leaves every field at its default: strings null, numbers 0.0 and IsLock false.
     */
    public StoreInfo() {
    }

    protected StoreInfo(Parcel in) {
        this.ShopId = in.readString();
        this.ShopName = in.readString();
        this.LogoUrl = in.readString();
        this.Address = in.readString();
        this.Longitude = in.readDouble();
        this.Latitude = in.readDouble();
        this.Geohash = in.readString();
        this.ProvName = in.readString();
        this.CityName = in.readString();
        this.DistrictName = in.readString();
        this.Status = in.readString();
        this.NoPassReason = in.readString();
        this.Distance = in.readDouble();
        this.DistanceString = in.readString();
        this.Contacts = in.readString();
        this.ContactNumber = in.readString();
        // Any non-zero byte reads as true, which matches the 1 written for a locked store.
        this.IsLock = in.readByte() != 0;
        this.BusinessLicenseUrl = in.readString();
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild StoreInfo objects
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<StoreInfo> CREATOR = new Parcelable.Creator<StoreInfo>() {
        @Override
        public StoreInfo createFromParcel(Parcel source) {
            return new StoreInfo(source);
        }

        @Override
        public StoreInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new StoreInfo[size];
        }
    };
}
