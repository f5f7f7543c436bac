/*
 * Keeps login tokens in the default SPUtils store under the key "token" plus a user number, so
 * each user number has its own entry. Reads and clears build the key from
 * UserInfoManager.getUserNo() at call time.
 */
package com.meltetia.commonlibrary.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;

public class TokenUtils {
    /**
     * 获取token
     */
    public static String getToken() {
        return SPUtils.getInstance().getString("token" + UserInfoManager.getUserNo(), "");
    }
    /**
     * 保存token
     */
    public static void saveToken(String token, String userNo) {
        // Storing the user number first means later getToken and isLogin calls build the same key,
        // as long as getUserNo returns that number.
        UserInfoManager.saveUserId(userNo);
        SPUtils.getInstance().put("token" + userNo, token);
    }

    /**
     * 是否已经登陆
     */
    public static boolean isLogin() {
        boolean isLogin = !TextUtils.isEmpty(SPUtils.getInstance().getString("token" + UserInfoManager.getUserNo(), ""));
        return isLogin;
    }
    /**
     * 清除token
     */
    public static void clearToken() {
        // Clears by storing an empty string rather than removing the key, so isLogin then returns
        // false.
        SPUtils.getInstance().put("token" + UserInfoManager.getUserNo(), "");
    }

    /**
     * 清除token
     */
    public static void clearTokenAsync() {
        // The third argument, true, makes SPUtils commit the write instead of applying it.
        SPUtils.getInstance().put("token" + UserInfoManager.getUserNo(), "", true);
    }
}
