/*
 * District record as stored in the region JSON: a code, a name and the code of the city it belongs
 * to. Gson fills it, the picker shows it by name, and it can travel in a Parcel.
 */
package com.gb.meltetia.modules.regionServices;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

/**
 * 记录对应父区域的所有县区
 */
@Deprecated
public class RegionArea implements IPickerViewData, Parcelable {

    /**
     * The JSON key regionParent fills this field; RegionPicker matches it against a city's
     * regionCode to place the district under that city.
     */
    @SerializedName("regionParent")
    private String regionParentCode;
    @SerializedName("regionCode")
    private String regionCode;
    @SerializedName("regionName")
    private String regionName;

    /**
     * Getters turn a missing value into an empty string, so RegionPicker's equals calls on these
     * results never see null.
     */
    public String getRegionParentCode() {
        return regionParentCode == null ?"":regionParentCode;
    }

    public void setRegionParentCode(String regionParentCode) {
        this.regionParentCode = regionParentCode;
    }

    public String getRegionCode() {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor, which reads the same three strings back
        // in this order; the raw fields are written, so a null stays null after unparcelling.
        dest.writeString(this.regionParentCode);
        dest.writeString(this.regionCode);
        dest.writeString(this.regionName);
    }

    public RegionArea() {
    }

    protected RegionArea(Parcel in) {
        this.regionParentCode = in.readString();
        this.regionCode = in.readString();
        this.regionName = in.readString();
    }


    public static final Parcelable.Creator<RegionArea> CREATOR = new Parcelable.Creator<RegionArea>() {
        @Override
        public RegionArea createFromParcel(Parcel source) {
            return new RegionArea(source);
        }

        @Override
        public RegionArea[] newArray(int size) {
            return new RegionArea[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getPickerViewText() {
        return getRegionName();
    }
}
