/*
 * A province entry read by Gson, which accepts either provName/provCode or text/value as field
 * names. Gson writes the primary names when AddressSelectorPresenter caches a list, so the cached
 * JSON reads back through the same mapping.
 */
package com.gb.meltetia.commonUI.addressSelector;

import com.google.gson.annotations.SerializedName;

/**
 * 省级别
 */
public class Province {

    public Province(String provinceCode, String provinceName, boolean isCheck) {
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.isCheck = isCheck;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Gson reads "provName" or "text" into this field and writes it back as "provName".
     */
    @SerializedName(alternate = "text", value = "provName")
    private  String provinceName;

    @SerializedName(alternate = "value", value = "provCode")
    private String  provinceCode;

    private String SH;

    /**
     * This field is not transient, so Gson also writes it into the cached JSON, and a stored check
     * state comes back when the cache is read.
     */
    private boolean isCheck;

    /**
     * Unlike getProvinceName, this getter can return null when no code was parsed.
     */
    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        if (null == provinceName){
            return "";
        }
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSH() {
        return SH;
    }

    public void setSH(String SH) {
        this.SH = SH;
    }
}
