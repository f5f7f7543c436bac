/*
 * City record from the region JSON, holding its code, its name and the code of its province, plus
 * an optional list of districts. Gson fills it, the picker's second wheel shows its name, and it
 * can be written to and rebuilt from a Parcel together with its district list.
 */
package com.gb.meltetia.modules.regionServices;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 记录对应父级省份的所有城市
 */
@Deprecated
public class RegionCity implements IPickerViewData, Parcelable {

    @SerializedName("regionParent")
    private String regionParentCode;
    @SerializedName("regionCode")
    private String regionCode;
    @SerializedName("regionName")
    private String regionName;
    /**
     * Without a SerializedName, Gson maps this from the JSON key regionAreaList; RegionPicker does
     * not read it and instead groups districts by their parent code.
     */
    private List<RegionArea> regionAreaList;

    public List<RegionArea> getRegionAreaList() {
        return regionAreaList;
    }

    public void setRegionAreaList(List<RegionArea> regionAreaList) {
        this.regionAreaList = regionAreaList;
    }

    public String getRegionParentCode() {
        // Returning an empty string instead of null keeps RegionPicker's equals call against
        // province codes from failing.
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


    public RegionCity() {
    }

    @Override
    public String getPickerViewText() {
        return getRegionName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.regionParentCode);
        dest.writeString(this.regionCode);
        dest.writeString(this.regionName);
        // The typed list goes last, after the three strings, to match the read order in the Parcel
        // constructor; a null list is written as a marker and comes back as null.
        dest.writeTypedList(this.regionAreaList);
    }

    protected RegionCity(Parcel in) {
        this.regionParentCode = in.readString();
        this.regionCode = in.readString();
        this.regionName = in.readString();
        // Each district is rebuilt through RegionArea.CREATOR, so RegionArea's own write and read
        // order must also agree.
        this.regionAreaList = in.createTypedArrayList(RegionArea.CREATOR);
    }

    public static final Parcelable.Creator<RegionCity> CREATOR = new Parcelable.Creator<RegionCity>() {
        @Override
        public RegionCity createFromParcel(Parcel source) {
            return new RegionCity(source);
        }

        @Override
        public RegionCity[] newArray(int size) {
            return new RegionCity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
