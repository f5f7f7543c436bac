/*
 * Defines the contract between the splash screen and its presenter. The presenter runs a
 * mobile-number lookup and a one-key login, and the view receives the lookup entity, the login
 * result or a failure message.
 */
package com.gb.meltetia.splash

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView
import com.gb.meltetia.modules.login.LoginInfo
import com.gb.meltetia.modules.login.OneKeyLoginEntity

interface SplashContact {
    interface Presenter : BasePresenter {
        fun getMobile(
            appId: String,
            sign: String?,
            currentTime: String?,
            requestId: String?,
            access_token: String?
        )

        fun oneKeyLogin(mobile: String, sign: String)
    }

    interface View : BaseView {
        fun getMobileSuccess(data: OneKeyLoginEntity?)
        fun loginSuccess(loginInfo: LoginInfo?)
        fun loginFailed(message: String)
    }
}
