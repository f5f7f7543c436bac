/*
 * Sends a password reset or a password change request built from a mobile number, an SMS code and
 * a new password, and tells the view when it succeeds. Both methods build a LoginServices client
 * through RetrofitManager, apply RxSchedulers.compose(), and subscribe a BaseObserver that is
 * given this presenter and its View; only onSuccess is overridden.
 */
package com.gb.meltetia.modules.login.forgotPassword

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.login.LoginServices

class ForgotPwdPresenter(view: ForgotPwdContact.View) : BasePresenterImpl<ForgotPwdContact.View>(view), ForgotPwdContact.Presenter {

    override fun confirmForgotPassword(mobile: String, smsCode: String, password: String) {
        val services = RetrofitManager.getInstance().buildServices(LoginServices::class.java)

        services.forgotPassword(mobile, smsCode, password).compose(RxSchedulers.compose()).subscribe(object : BaseObserver<Any>(this, View) {
            override fun onSuccess(t: Any) {
                // View is nullable, so if it is null when the response arrives the success
                // callback is skipped.
                View?.forgotPasswordSuccess()
            }
        })
    }


    override fun confirmChangePassword(mobile: String, smsCode: String, password: String) {
        val services = RetrofitManager.getInstance().buildServices(LoginServices::class.java)

        services.changePassword(mobile, smsCode, password).compose(RxSchedulers.compose()).subscribe(object : BaseObserver<Any>(this, View) {
            override fun onSuccess(t: Any) {
                View?.changePasswordSuccess()
            }
        })
    }

}
