/*
 * Persists the logged-in user's number, profile, login mobile and signature object in
 * SharedPreferences through SPUtils. saveUserInfo first records the user number, then stores the
 * profile as JSON under a key built from that number; getUserInfo rebuilds the same key from the
 * saved number to read it back. The login mobile lives in a separate preferences file, so
 * clearUserInfo wipes the user file but leaves the mobile readable.
 */
package com.meltetia.commonlibrary.util.user;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.entity.UserSigInfo;
import com.google.gson.Gson;

public class UserInfoManager {

    public static final String SP_FILE_NAME_USER_INFO = "userInfo";
    public static final String SP_FILE_NAME_USER_INFO_ACCOUNT = "userInfo_account";
    public static final String SP_KEY_NAME_USER_INFO = "userInfo_";
    public static final String SP_KEY_NAME_LOGIN_ACCOUNT = "loginAccount_";
    public static final String SP_KEY_NAME_USERSIG = "uerSig";

    /**
     * Passes true so SPUtils commits the write synchronously rather than applying it.
     */
    public static void saveUserId(String userNo) {
        SPUtils.getInstance(SP_FILE_NAME_USER_INFO).put("userNo", userNo, true);
    }

    public static String getUserNo() {
        return SPUtils.getInstance(SP_FILE_NAME_USER_INFO).getString("userNo", "");
    }

    /**
     * The preferences file name and the key inside it are the same constant.
     */
    public static void saveUserSig(UserSigInfo sigInfo) {
        SPUtils.getInstance(SP_KEY_NAME_USERSIG).put(SP_KEY_NAME_USERSIG, GsonUtils.toJson(sigInfo));
    }

    public static UserSigInfo getUserSig() {
        String userSigJson = SPUtils.getInstance(SP_KEY_NAME_USERSIG).getString(SP_KEY_NAME_USERSIG, null);
        return GsonUtils.fromJson(userSigJson, UserSigInfo.class);
    }

    public static void saveUserInfo(UserInfoV2 userInfo) {
        if (userInfo == null) {
            return;
        }
        saveUserId(userInfo.getUserNo());
        saveLoginAccount(userInfo.getMobile());
        // For userNo "42" the key becomes "userInfo_42", so profiles of earlier users remain until
        // clearUserInfo wipes the file.
        String hasLoginUserKey = SP_KEY_NAME_USER_INFO + userInfo.getUserNo();
        SPUtils.getInstance(SP_FILE_NAME_USER_INFO).put(hasLoginUserKey, new Gson().toJson(userInfo));
    }

    public static UserInfoV2 getUserInfo() {
        // With no saved number the key is the bare prefix; when nothing is stored under it, the
        // empty default makes this return null.
        String hasLoginUserKey = SP_KEY_NAME_USER_INFO + getUserNo();
        String userIfnoJsonObj = SPUtils.getInstance(SP_FILE_NAME_USER_INFO).getString(hasLoginUserKey, "");
        if (!TextUtils.isEmpty(userIfnoJsonObj)) {
            return new Gson().fromJson(userIfnoJsonObj, UserInfoV2.class);
        }
        return null;
    }

    public static void saveLoginAccount(String loginAccount) {
        SPUtils.getInstance(SP_FILE_NAME_USER_INFO_ACCOUNT).put(SP_KEY_NAME_LOGIN_ACCOUNT, loginAccount);
    }

    public static String getLoginMobile() {
        return SPUtils.getInstance(SP_FILE_NAME_USER_INFO_ACCOUNT).getString(SP_KEY_NAME_LOGIN_ACCOUNT, "");
    }

    public static void clearUserInfo(){
        SPUtils.getInstance(SP_FILE_NAME_USER_INFO).clear();
        // The signature is overwritten with an empty string rather than removed, and the account
        // file is left untouched.
        SPUtils.getInstance(SP_KEY_NAME_USERSIG).put(SP_KEY_NAME_USERSIG, "");
    }
}
