/*
 * Province record from the region JSON with its code, name and a parent code, plus an optional
 * list of cities. Gson fills it, the picker's first wheel shows its name, and it can be written to
 * and rebuilt from a Parcel together with its cities.
 */
package com.gb.meltetia.modules.regionServices;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 记录所有省份
 */
@Deprecated
public class RegionProvince implements IPickerViewData, Parcelable {

    @SerializedName("regionParent")
    private String regionParentCode;
    @SerializedName("regionCode")
    private String regionCode;
    @SerializedName("regionName")
    private String regionName;
    /**
     * Gson maps this from the key regionCityList; RegionPicker ignores it and instead collects
     * cities whose parent code equals this province's regionCode.
     */
    private List<RegionCity> regionCityList;

    public List<RegionCity> getRegionCityList() {
        return regionCityList;
    }

    public void setRegionCityList(List<RegionCity> regionCityList) {
        this.regionCityList = regionCityList;
    }

    public String getRegionParentCode() {
        return regionParentCode == null ?"":regionParentCode;
    }

    public void setRegionParentCode(String regionParentCode) {
        this.regionParentCode = regionParentCode;
    }

    public String getRegionCode() {
        // Never null, so RegionPicker can pass it to equals without a check.
        return regionCode == null ?"":regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName == null ?"":regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }


    public RegionProvince() {
    }


    @Override
    public String getPickerViewText() {
        // This is the name shown on the picker's first wheel.
        return getRegionName();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.regionParentCode);
        dest.writeString(this.regionCode);
        dest.writeString(this.regionName);
        // Cities go last and are read back with RegionCity.CREATOR, which in turn rebuilds each
        // city's districts, so the whole province subtree travels in one Parcel.
        dest.writeTypedList(this.regionCityList);
    }

    protected RegionProvince(Parcel in) {
        this.regionParentCode = in.readString();
        this.regionCode = in.readString();
        this.regionName = in.readString();
        this.regionCityList = in.createTypedArrayList(RegionCity.CREATOR);
    }

    public static final Parcelable.Creator<RegionProvince> CREATOR = new Parcelable.Creator<RegionProvince>() {
        @Override
        public RegionProvince createFromParcel(Parcel source) {
            return new RegionProvince(source);
        }

        @Override
        public RegionProvince[] newArray(int size) {
            return new RegionProvince[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
