// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a source module never published), written for this
// app: only the members the app calls. The chat service is not rebuilt: conversations and messages are
// kept in memory (ConversationManagerKit).
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/** Entry of the kit: its settings and the IM login. Callbacks run at once, on the caller's thread. */
public final class TUIKit {
    private static final String MODULE = "TUIKit";

    private static TUIKitConfigs sConfigs = new TUIKitConfigs();

    private TUIKit() {
    }

    /** Keeps the settings; there is no service to connect to (context and app id are not used). */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        sConfigs = configs;
    }

    public static void unInit() {
        sConfigs = new TUIKitConfigs();
    }

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError(MODULE, code, desc);
            }
        });
    }

    public static void logout(final IUIKitCallBack callBack) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError(MODULE, code, desc);
            }
        });
    }
}
