package com.gb.meltetia.commonUI.addressSelector;

import com.google.gson.annotations.SerializedName;

/**
 * 市级别
 */
public class City {

    /**
     * isLocationCity marks the slot of the recent-city list that shows the located city (see
     * CityChooseFragment); it has no SerializedName, so only the cached list carries it.
     */
    public City(String name, String code, boolean isLocationCity) {
        this.name = name;
        this.code = code;
        this.isLocationCity = isLocationCity;
    }

    /**
     * Accepts both "cityName" and "text". Gson writes "cityName" back when the recent and hot city
     * lists are cached, so the cached copies still parse.
     */
    @SerializedName(alternate = "text", value = "cityName")
    private String name;

    @SerializedName(alternate = "value", value = "cityCode")
    private String code;

    private boolean isLocationCity;

    /** Ticked in the multi-city picker of the job intention (ChooseAreaFragment). */
    private boolean isCheck;

    /**
     * Never returns null, so callers can show it without a check.
     */
    public String getName() {
        if (null == name) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike the name, the code may be null.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isLocationCity() {
        return isLocationCity;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
