/*
 * Holds app update information, filled from JSON by Gson through its SerializedName keys and
 * passed between Android components as a Parcelable. Four string getters (content, versionName,
 * md5, downloadUrl) turn null into an empty string, while sysVersion and appStoreVersion come back
 * exactly as stored. writeToParcel and the Parcel constructor share one fixed field order, and
 * CREATOR relies on that order to rebuild the object.
 */
package com.gb.meltetia.framework.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Version implements Parcelable {

    /**
     * Gson matches the key in each annotation rather than the Java field name, so a field can be
     * renamed without changing which JSON value fills it.
     */
    @SerializedName("Content")
    private String content;
    @SerializedName("IsNeedUpdate")
    private boolean isNeedUpdate;
    @SerializedName("IsCompel")
    private boolean isForceUpgrade;
    @SerializedName("Version")
    private String versionName;
    @SerializedName("Md5")
    private String md5;
    @SerializedName("DownUrl")
    private String downloadUrl;
    @SerializedName("VersionCode")
    private int versionCode;

    @SerializedName("UpdateType")
    private int updateType;
    @SerializedName("SysVersion")
    private String sysVersion;
    @SerializedName("AppStoreVersion")
    private String appStoreVersion;
    @SerializedName("IsHint")
    private boolean isHint;

    public String getContent() {
        // Null becomes an empty string so callers can show or compare the value without a null
        // check.
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    public boolean isForceUpgrade() {
        return isForceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        isForceUpgrade = forceUpgrade;
    }

    public String getVersionName() {
        return versionName == null ? "" : versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getMd5() {
        return md5 == null ? "" : md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDownloadUrl() {
        return downloadUrl == null ? "" : downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getSysVersion() {
        // Unlike the getters above, this returns the raw field, which is null when the JSON lacked
        // the key or a null was parcelled.
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getAppStoreVersion() {
        return appStoreVersion;
    }

    public void setAppStoreVersion(String appStoreVersion) {
        this.appStoreVersion = appStoreVersion;
    }

    public boolean isHint() {
        return isHint;
    }

    public void setHint(boolean hint) {
        isHint = hint;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeByte(this.isNeedUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isForceUpgrade ? (byte) 1 : (byte) 0);
        dest.writeString(this.versionName);
        // versionCode is written right after versionName, not in declaration order, and the reader
        // follows this write order.
        dest.writeInt(this.versionCode);
        dest.writeString(this.md5);
        dest.writeString(this.downloadUrl);
        dest.writeInt(this.updateType);
        dest.writeString(this.sysVersion);
        dest.writeString(this.appStoreVersion);
        dest.writeByte(this.isHint ? (byte) 1 : (byte) 0);
    }

    public Version() {
    }

    protected Version(Parcel in) {
        this.content = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written above.
        this.isNeedUpdate = in.readByte() != 0;
        this.isForceUpgrade = in.readByte() != 0;
        this.versionName = in.readString();
        this.versionCode = in.readInt();
        this.md5 = in.readString();
        this.downloadUrl = in.readString();
        this.updateType = in.readInt();
        this.sysVersion = in.readString();
        this.appStoreVersion = in.readString();
        this.isHint = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild a Version and newArray when it needs an array of
     * them.
     */
    public static final Creator<Version> CREATOR = new Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
