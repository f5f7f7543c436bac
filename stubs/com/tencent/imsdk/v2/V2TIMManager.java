// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), written for this app: only the members the app
// and the TUIKit stand-in call. The served imsdk 5.1.62 loads native code (initSDK fails with
// UnsatisfiedLinkError under Robolectric) and cannot build a message without it; the chat service is
// not rebuilt: login state and messages live in memory.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

/** The IM login. Any non-empty user id and user sig log in; the sig is not checked. */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    private int loginStatus = V2TIM_STATUS_LOGOUT;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void login(String userId, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callback.onError(-1, "userID 或 userSig 为空");
            return;
        }
        loginStatus = V2TIM_STATUS_LOGINED;
        callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        loginStatus = V2TIM_STATUS_LOGOUT;
        callback.onSuccess();
    }
}
