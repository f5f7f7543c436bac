/*
 * A district entry read by Gson from the "text" and "value" fields and passed between Android
 * components as a Parcelable. The name and code getters return an empty string instead of null.
 * The parcel holds the name, the code and one byte for the location flag, always in that order.
 */
package com.gb.meltetia.commonUI.addressSelector;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 区县级别
 */
public class Districts implements Parcelable {
    public Districts(String name, String code, boolean isLocationCity) {
        this.name = name;
        this.code = code;
        this.isLocationCity = isLocationCity;
    }
    public boolean isLocationCity() {
        return isLocationCity;
    }

    public void setLocationCity(boolean locationCity) {
        isLocationCity = locationCity;
    }

    @SerializedName("text")
    private String name;

    @SerializedName("value")
    private String code;

    private boolean isLocationCity;

    public String getName() {
        if (null == name) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        if (null == code) {
            return "";
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeByte(isLocationCity ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the values in the order writeToParcel wrote them. Any nonzero byte counts as true.
     */
    protected Districts(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.isLocationCity = in.readByte() != 0;
    }

    /**
     * Android uses this field to rebuild Districts objects and arrays from a Parcel, delegating to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<Districts> CREATOR = new Parcelable.Creator<Districts>() {
        @Override
        public Districts createFromParcel(Parcel source) {
            return new Districts(source);
        }

        @Override
        public Districts[] newArray(int size) {
            return new Districts[size];
        }
    };
}
