/*
 * Caches one MyWalletInfo per user as a JSON string in the "wallet_info" SharedPreferences file.
 * The key is "wallet_info_" plus the user number that UserInfoManager returns when the call runs,
 * so a read only finds what was saved for the user who is current at that moment.
 */
package com.gb.meltetia.modules.wallet;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.google.gson.Gson;

public class WalletInfoManager {
    private static final String SP_FILE_NAME = "wallet_info";
    private static final String SP_KEY_NAME_WALLET_INFO = "wallet_info_";

    /**
     * 保存钱包信息
     */
    public static void saveWalletInfo(MyWalletInfo walletInfo) {
        // A null argument is ignored, so any value stored earlier for this user stays in place.
        if (walletInfo == null) {
            return;
        }
        SPUtils.getInstance(SP_FILE_NAME)
                .put(SP_KEY_NAME_WALLET_INFO + UserInfoManager.getUserNo(), new Gson().toJson(walletInfo));
    }

    /**
     * 获取钱包信息
     */
    public static MyWalletInfo getWalletInfo() {
        String strInfoJson = SPUtils.getInstance(SP_FILE_NAME).getString
                (SP_KEY_NAME_WALLET_INFO + UserInfoManager.getUserNo(), "");
        // A missing key gives the default "", which returns null, so callers must handle a null
        // result.
        if (!TextUtils.isEmpty(strInfoJson)) {
            return new Gson().fromJson(strInfoJson, MyWalletInfo.class);
        } else {
            return null;
        }
    }
}
