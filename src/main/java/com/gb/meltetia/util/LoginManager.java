/*
 * Ends the session and returns to the splash screen, and treats a missing user as a reason to log
 * out.
 */
package com.gb.meltetia.util;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gb.meltetia.main.txim.TUIKitHelper;
import com.gb.meltetia.splash.SplashActivity;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.TokenUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;

public class LoginManager {

//    登出
    public static void logout() {
        // Local token and user data are cleared first, then the chat session. The splash screen is
        // started before all other activities are finished, so the task always keeps a live
        // screen.
        TokenUtils.clearToken();
        UserInfoManager.clearUserInfo();
        TUIKitHelper.Companion.getINSTANCE().loginOut();
        ActivityUtils.startActivity(SplashActivity.class);
        ActivityUtils.finishOtherActivities(SplashActivity.class);
    }

    /**
     * 判断用户是否登录
     */
    public static boolean checkIsLogin(Context context, UserInfoV2 user) {
        if (user == null) {
            // A failure while showing the toast is swallowed, so the logout below still runs.
            try {
                ToastUtils.showLong("用户信息异常，请重新登录");
            }catch (Exception e){
                e.printStackTrace();
            }

            logout();
            return false;
        }
        return true;
    }
}
