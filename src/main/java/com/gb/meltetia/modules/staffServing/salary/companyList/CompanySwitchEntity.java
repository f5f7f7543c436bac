/*
 * Describes one company entry a user can switch between: server user id, server user name and wage
 * date come from JSON by their keys, plus a checked flag for selection. Parcel writing and reading
 * share one field order, and CREATOR rebuilds entries through the Parcel constructor.
 */
package com.gb.meltetia.modules.staffServing.salary.companyList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CompanySwitchEntity implements Parcelable {
    @SerializedName("serverUserId")
    private String serverUserId;
    @SerializedName("serverUserName")
    private String serverUserName;
    @SerializedName("wageDate")
    private String wageDate;

    /**
     * Selection state; it travels through the Parcel as a single byte, 1 when checked and 0
     * otherwise.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getServerUserId() {
        return serverUserId == null ? "" : serverUserId;
    }

    public void setServerUserId(String serverUserId) {
        this.serverUserId = serverUserId;
    }

    public String getServerUserName() {
        return serverUserName == null ? "" : serverUserName;
    }

    public void setServerUserName(String serverUserName) {
        this.serverUserName = serverUserName;
    }

    /**
     * Returns an empty string in place of null, as all three string getters here do.
     */
    public String getWageDate() {
        return wageDate == null ? "" : wageDate;
    }

    public void setWageDate(String wageDate) {
        this.wageDate = wageDate;
    }

    public CompanySwitchEntity() {
    }

    /**
     * Leaves wageDate null, so getWageDate returns an empty string and the Parcel carries a null
     * string for it.
     */
    public CompanySwitchEntity(String serverUserId, String serverUserName, boolean isCheck) {
        this.serverUserId = serverUserId;
        this.serverUserName = serverUserName;
        this.isCheck = isCheck;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serverUserId);
        dest.writeString(this.serverUserName);
        dest.writeString(this.wageDate);
        // Written last as a byte; the Parcel constructor reads it last and treats any nonzero
        // value as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read the three strings and the byte in the same sequence writeToParcel writes them, or
     * values land in the wrong fields.
     */
    protected CompanySwitchEntity(Parcel in) {
        this.serverUserId = in.readString();
        this.serverUserName = in.readString();
        this.wageDate = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    public static final Creator<CompanySwitchEntity> CREATOR = new Creator<CompanySwitchEntity>() {
        @Override
        public CompanySwitchEntity createFromParcel(Parcel source) {
            return new CompanySwitchEntity(source);
        }

        @Override
        public CompanySwitchEntity[] newArray(int size) {
            return new CompanySwitchEntity[size];
        }
    };
}
