/*
 * Defines the contract between a login presenter and its view: the view asks the presenter to log
 * in by SMS code, password or one-key mobile lookup, and the presenter reports outcomes through
 * the view's callbacks.
 */
package com.meltetia.loginmodle.ui

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView
import com.gb.meltetia.modules.login.LoginInfo
import com.gb.meltetia.modules.login.OneKeyLoginEntity

interface LoginContact {

    interface Presenter : BasePresenter {
        fun smsLogin(mobile: String, smsCode: String, systemInfo: String, jPushRegId: String, timestamp: String, token: String, sign: String)
        fun pwdLogin(mobile: String, pwd: String, systemInfo: String, jPushRegId: String, timestamp: String, token: String, sign: String)
        /**
         * Unlike the other presenter methods, this one accepts null for sign, currentTime,
         * requestId and access_token.
         */
        fun getMobile(appId: String, sign: String?, currentTime: String?, requestId: String?, access_token: String?)
        fun oneKeyLogin(mobile: String, sign: String)

    }

    interface         View : BaseView {
        fun loginSuccess(loginInfo: LoginInfo?)
        fun loginFailed(message: String)
        /**
         * The entity is nullable, so implementations must handle a success call that carries no
         * data.
         */
        fun getMobileSuccess(data: OneKeyLoginEntity?)
    }
}
