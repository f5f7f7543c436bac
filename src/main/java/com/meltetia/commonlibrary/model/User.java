/*
 * Wraps a login result: an access token, a nested LoginBean and several identifier strings, with
 * accessors, a readable toString and Parcel support. writeToParcel and the protected Parcel
 * constructor share a fixed sequence of seven values, with the LoginBean written as a nested
 * parcelable in second place. CREATOR rebuilds instances through that constructor.
 */
package com.meltetia.commonlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {

    /**
     * Data is joined by string concatenation, and LoginBean declares no toString of its own, so it
     * prints in Object's default class-and-hash form, or as null when unset.
     */
    @Override
    public String toString() {
        return "User{" +
                "Access_Token='" + Access_Token + '\'' +
                ", Data=" + Data +
                ", Mobile='" + Mobile + '\'' +
                ", ShopId='" + ShopId + '\'' +
                ", OpenId='" + OpenId + '\'' +
                ", SessionKey='" + SessionKey + '\'' +
                ", MoreMsg='" + MoreMsg + '\'' +
                '}';
    }

    /**
     * Required because the protected Parcel constructor removes the implicit default constructor.
     */
    public User() {
    }

    private String Access_Token;
    private LoginBean Data;
    private String Mobile;
    private String ShopId;
    private String OpenId;
    private String SessionKey;
    private String MoreMsg;

    public String getAccess_Token() {
        return Access_Token;
    }

    public void setAccess_Token(String Access_Token) {
        this.Access_Token = Access_Token;
    }

    public LoginBean getData() {
        return Data;
    }

    public void setData(LoginBean Data) {
        this.Data = Data;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String ShopId) {
        this.ShopId = ShopId;
    }

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String OpenId) {
        this.OpenId = OpenId;
    }

    public String getSessionKey() {
        return SessionKey;
    }

    public void setSessionKey(String SessionKey) {
        this.SessionKey = SessionKey;
    }

    public String getMoreMsg() {
        return MoreMsg;
    }

    public void setMoreMsg(String MoreMsg) {
        this.MoreMsg = MoreMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Access_Token);
        // writeParcelable records LoginBean's class name and then calls its writeToParcel with the
        // same flags; a null Data is written as a null marker instead.
        dest.writeParcelable(this.Data, flags);
        dest.writeString(this.Mobile);
        dest.writeString(this.ShopId);
        dest.writeString(this.OpenId);
        dest.writeString(this.SessionKey);
        dest.writeString(this.MoreMsg);
    }

    protected User(Parcel in) {
        this.Access_Token = in.readString();
        // LoginBean's class loader is passed so the recorded class name can be resolved to
        // LoginBean.CREATOR; a null marker gives back null.
        this.Data = in.readParcelable(LoginBean.class.getClassLoader());
        this.Mobile = in.readString();
        this.ShopId = in.readString();
        this.OpenId = in.readString();
        this.SessionKey = in.readString();
        this.MoreMsg = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
