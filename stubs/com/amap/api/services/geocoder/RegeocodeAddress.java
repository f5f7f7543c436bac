// Stand-in for the AMap search SDK (com.amap.api.services), written for this app: only the members the
// app calls. Reverse geocoding and input tips are the vendor's web services: the served search 9.7.1
// refuses to start without the privacy calls the app never makes, and with them it calls amap.com
// (error 1804 here). No API key is made for it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of a point: province, city, district and the formatted address, with its POIs. The
 * parts the stand-in has no data for (township, neighbourhood, building, roads, areas) are empty.
 * The lists are plain ArrayLists, as the app hands them to Gson (its log lines).
 */
public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String district;
    private final String formatAddress;
    private final List<PoiItem> pois;

    RegeocodeAddress(String province, String city, String district, String formatAddress, List<PoiItem> pois) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.formatAddress = formatAddress;
        this.pois = new ArrayList<>(pois);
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

    public String getTownship() {
        return "";
    }

    public String getTowncode() {
        return "";
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public List<AoiItem> getAois() {
        return new ArrayList<>();
    }

    public String getNeighborhood() {
        return "";
    }

    public String getBuilding() {
        return "";
    }

    public String getStreetNumber() {
        return "";
    }

    public List<String> getRoads() {
        return new ArrayList<>();
    }

    public List<String> getBusinessAreas() {
        return new ArrayList<>();
    }

    public int describeContents() {
        return 0;
    }
}
