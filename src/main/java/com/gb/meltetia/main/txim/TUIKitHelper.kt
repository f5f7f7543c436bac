/*
 * Wraps TUIKit sign-in and sign-out through one shared, lazily created instance. login signs in
 * with the stored user number and the given signature, then runs the optional success callback. If
 * sign-in fails, it shows a toast and logs the app user out through LoginManager. loginOut asks
 * TUIKit to log out and then tears the kit down.
 */
package com.gb.meltetia.main.txim

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.util.LoginManager
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack

class TUIKitHelper {

    fun login(uSig: String, success: (() -> Unit)? = null) {
        TUIKit.login(UserInfoManager.getUserNo(), uSig, object : IUIKitCallBack {

            override fun onSuccess(data: Any?) {
                LogUtils.dTag("TUIKitHelper", "登陆成功")
                success?.invoke()
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                LogUtils.dTag("TUIKitHelper", "$module--$errCode---$errMsg")
                ToastUtils.showShort("登录已失效")
                LoginManager.logout()
            }
        })
    }

    fun loginOut() {
        TUIKit.logout(object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                LogUtils.dTag("TUIKitHelper", "退出成功")
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                LogUtils.dTag("TUIKitHelper", "$module--$errCode---$errMsg")
            }

        })
        // Runs right after logout is requested, without waiting for its callback.
        TUIKit.unInit()
    }

    companion object {
        val INSTANCE: TUIKitHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TUIKitHelper() }
    }

}
