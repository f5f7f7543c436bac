// Stand-in for the AMap location SDK (com.amap.api.location), written for this app: only the members the
// app calls. Location is a device: the served location 6.5.1 refuses to start without the privacy
// calls the app never makes, and with them it asks the vendor's servers (amap.com) and reports nothing
// here. No API key is made for it.
package com.amap.api.location;

import android.location.Location;

/** A fix: the coordinates (from Location) and the place's names and codes. Error code 0: success. */
public class AMapLocation extends Location {
    String province = "";
    String city = "";
    String district = "";
    String address = "";
    String adCode = "";
    String cityCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
