package com.gb.meltetia.modules.store.map;

import com.amap.api.services.core.LatLonPoint;

/**
 * The store location picked on the map, posted (sticky) by SearchStoreInMapActivity on confirm and
 * handled by StoreEntryActivity. The point may be null; the name getters return "" for a name that
 * was never geocoded.
 */
public class NotifyLocationInfoEvent {
    private LatLonPoint latLonPoint;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String addressDetails;

    public NotifyLocationInfoEvent(LatLonPoint latLonPoint, String provinceName, String cityName,
                                   String districtName, String addressDetails) {
        this.latLonPoint = latLonPoint;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        this.addressDetails = addressDetails;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public String getDistrictName() {
        return districtName == null ? "" : districtName;
    }

    public String getAddressDetails() {
        return addressDetails == null ? "" : addressDetails;
    }
}
