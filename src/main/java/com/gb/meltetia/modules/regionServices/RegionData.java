/*
 * Holds the whole region set as three flat lists (provinces, cities, districts) that are linked
 * only by parent codes. RegionPicker reads this shape from region.json and RegionDataUtil stores
 * it. It can also be parcelled.
 */
package com.gb.meltetia.modules.regionServices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@Deprecated
public class RegionData implements Parcelable {

    /**
     * Each list is read from a JSON key named like its field, since none of them has a
     * SerializedName.
     */
    private List<RegionProvince> provinces;

    private List<RegionCity> cities;

    private List<RegionArea> districts;

    public List<RegionProvince> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<RegionProvince> provinces) {
        this.provinces = provinces;
    }

    public List<RegionCity> getCities() {
        return cities;
    }

    public void setCities(List<RegionCity> cities) {
        this.cities = cities;
    }

    public List<RegionArea> getDistricts() {
        return districts;
    }

    public void setDistricts(List<RegionArea> districts) {
        this.districts = districts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order provinces, cities, districts must match the constructor below, which
        // rebuilds each list with its element type's CREATOR.
        dest.writeTypedList(this.provinces);
        dest.writeTypedList(this.cities);
        dest.writeTypedList(this.districts);
    }

    public RegionData() {
    }

    protected RegionData(Parcel in) {
        this.provinces = in.createTypedArrayList(RegionProvince.CREATOR);
        this.cities = in.createTypedArrayList(RegionCity.CREATOR);
        this.districts = in.createTypedArrayList(RegionArea.CREATOR);
    }

    public static final Parcelable.Creator<RegionData> CREATOR = new Parcelable.Creator<RegionData>() {
        @Override
        public RegionData createFromParcel(Parcel source) {
            return new RegionData(source);
        }

        @Override
        public RegionData[] newArray(int size) {
            return new RegionData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
