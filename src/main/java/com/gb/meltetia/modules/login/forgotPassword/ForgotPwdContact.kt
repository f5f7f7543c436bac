/*
 * Declares the password screen's contract: the presenter confirms a forgot-password or
 * change-password request from mobile, SMS code and password, and the view gets the matching
 * success callback.
 */
package com.gb.meltetia.modules.login.forgotPassword

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface ForgotPwdContact {
    interface View : BaseView {
        fun forgotPasswordSuccess()

        fun changePasswordSuccess()
    }

    interface Presenter : BasePresenter {
        fun confirmForgotPassword(
            mobile: String,
            smsCode: String,
            password: String
        )

        fun confirmChangePassword(mobile: String,
                                  smsCode: String,password: String)

    }
}
