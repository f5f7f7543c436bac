/*
 * Holds the login result sent by the server, mapped from JSON by Gson through the @SerializedName
 * keys, and passed between Android components as a Parcelable. String getters turn a null field
 * into "", while the fields themselves may still be null. Boolean and int fields stay false and 0
 * when their key is missing from the JSON. writeToParcel and the Parcel constructor handle the
 * thirteen fields in the same sequence, and CREATOR is how the platform rebuilds an instance.
 */
package com.gb.meltetia.modules.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginInfo implements Parcelable {

    @SerializedName("Access_Token")
    private String AccessToken;
    @SerializedName("IsFirst")
    private boolean IsFirst;
    @SerializedName("MoreMsg")
    private String MoreMsg;
    @SerializedName("ErrorCount")
    private int ErrorCount;
    @SerializedName("IsImport")
    private boolean IsImport;
    @SerializedName("OpenId")
    private String OpenId;
    @SerializedName("IsGoRedPacketSquare")
    private boolean IsGoRedPacketSquare;
    @SerializedName("IsNewUser")
    private boolean IsNewUser;
    /**
     * UserNo is read from either "UserNo" or "userNo", and Gson writes it back as "UserNo".
     */
    @SerializedName(value = "UserNo", alternate = "userNo")
    private String UserNo;
    @SerializedName("Mobile")
    private String Mobile;
    @SerializedName("RoleCode")
    private String RoleCode;
    @SerializedName("IsLock")
    private boolean IsLock;
    @SerializedName("UserId")
    private String UserId;

    public String getAccessToken() {
        // A missing token reads as "", so callers cannot tell an absent token from an empty one.
        return AccessToken == null ? "" : AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public boolean isFirst() {
        return IsFirst;
    }

    public void setFirst(boolean first) {
        IsFirst = first;
    }

    public String getMoreMsg() {
        return MoreMsg == null ? "" : MoreMsg;
    }

    public void setMoreMsg(String moreMsg) {
        MoreMsg = moreMsg;
    }

    public int getErrorCount() {
        return ErrorCount;
    }

    public void setErrorCount(int errorCount) {
        ErrorCount = errorCount;
    }

    public boolean isImport() {
        return IsImport;
    }

    public void setImport(boolean anImport) {
        IsImport = anImport;
    }

    public String getOpenId() {
        return OpenId == null ? "" : OpenId;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public boolean isGoRedPacketSquare() {
        return IsGoRedPacketSquare;
    }

    public void setGoRedPacketSquare(boolean goRedPacketSquare) {
        IsGoRedPacketSquare = goRedPacketSquare;
    }

    public boolean isNewUser() {
        return IsNewUser;
    }

    public void setNewUser(boolean newUser) {
        IsNewUser = newUser;
    }

    public String getUserNo() {
        return UserNo == null ? "" : UserNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    public String getMobile() {
        return Mobile == null ? "" : Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getRoleCode() {
        return RoleCode == null ? "" : RoleCode;
    }

    public void setRoleCode(String roleCode) {
        RoleCode = roleCode;
    }

    public boolean isLock() {
        return IsLock;
    }

    public void setLock(boolean lock) {
        IsLock = lock;
    }

    public String getUserId() {
        return UserId == null ? "" : UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AccessToken);
        // Each boolean is written as one byte, 1 for true and 0 for false, to match the readByte()
        // != 0 checks in the Parcel constructor.
        dest.writeByte(this.IsFirst ? (byte) 1 : (byte) 0);
        dest.writeString(this.MoreMsg);
        dest.writeInt(this.ErrorCount);
        dest.writeByte(this.IsImport ? (byte) 1 : (byte) 0);
        dest.writeString(this.OpenId);
        dest.writeByte(this.IsGoRedPacketSquare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsNewUser ? (byte) 1 : (byte) 0);
        dest.writeString(this.UserNo);
        dest.writeString(this.Mobile);
        dest.writeString(this.RoleCode);
        dest.writeByte(this.IsLock ? (byte) 1 : (byte) 0);
        dest.writeString(this.UserId);
    }

    /**
     * Public no-argument constructor, used by direct callers and by Gson when it creates
     * instances.
     */
    public LoginInfo() {
    }

    /**
     * Reads in writeToParcel's order. A string written as null comes back as null, and the getters
     * then return "" for it.
     */
    protected LoginInfo(Parcel in) {
        this.AccessToken = in.readString();
        // Any non-zero byte is read as true.
        this.IsFirst = in.readByte() != 0;
        this.MoreMsg = in.readString();
        this.ErrorCount = in.readInt();
        this.IsImport = in.readByte() != 0;
        this.OpenId = in.readString();
        this.IsGoRedPacketSquare = in.readByte() != 0;
        this.IsNewUser = in.readByte() != 0;
        this.UserNo = in.readString();
        this.Mobile = in.readString();
        this.RoleCode = in.readString();
        this.IsLock = in.readByte() != 0;
        this.UserId = in.readString();
    }

    /**
     * Required by the Parcelable contract: the platform calls createFromParcel to rebuild a
     * LoginInfo and newArray to make typed arrays.
     */
    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };
}
