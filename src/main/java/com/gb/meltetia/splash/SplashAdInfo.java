/*
 * Plain holder of an ad's number, name, picture address and URL. Every getter except getAD_No
 * replaces null with an empty string, so getAD_No can still return null.
 */
package com.gb.meltetia.splash;

public class SplashAdInfo {

    private String AD_No;
    private String AD_Name;
    private String PicAddress1;
    private String url;

    public String getAD_No() {
        return AD_No;
    }

    public void setAD_No(String AD_No) {
        this.AD_No = AD_No;
    }

    public String getAD_Name() {
        return AD_Name == null ? "" : AD_Name;
    }

    public void setAD_Name(String AD_Name) {
        this.AD_Name = AD_Name;
    }

    public String getPicAddress1() {
        return PicAddress1 == null ? "" : PicAddress1;
    }

    public void setPicAddress1(String picAddress1) {
        PicAddress1 = picAddress1;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
