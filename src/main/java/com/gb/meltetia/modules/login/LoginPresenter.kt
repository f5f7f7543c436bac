/*
 * Sends login and mobile-lookup requests and reports the results to LoginContact.View. Every
 * request builds a LoginServices instance from RetrofitManager, applies RxSchedulers.compose(),
 * and then subscribes an observer. smsLogin, pwdLogin and oneKeyLogin all handle the reply the
 * same way: success passes LoginInfo to loginSuccess. A failure with status code 33 sends the
 * server message to loginFailed, and any other failure falls back to BaseObserver's own handling.
 * getMobile instead posts a form body to an address under DemoOxSdkAdapter.API_HOST through a
 * plain Observer, and it registers the subscription with the presenter itself.
 */
package com.gb.meltetia.modules.login

import com.gb.meltetia.modules.login.oneLogin.DemoOxSdkAdapter
import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.BaseResponse
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.ParamsManager
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.meltetia.loginmodle.ui.LoginContact

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoginPresenter constructor(view: LoginContact.View) : BasePresenterImpl<LoginContact.View>(view),
    LoginContact.Presenter {
    /**
     * Passes all seven caller-supplied values, including timestamp, token and sign, to the service
     * unchanged and in the same order.
     */
    override fun smsLogin(
        mobile: String,
        smsCode: String,
        systemInfo: String,
        jPushRegId: String,
        timestamp: String,
        token: String,
        sign: String
    ) {
        (RetrofitManager.getInstance().buildServices(LoginServices::class.java) as LoginServices)
            .smsLogin(
                mobile,
                smsCode,
                systemInfo,
                jPushRegId,
                timestamp,
                token,
                sign
            )
            .compose(
                RxSchedulers.compose()
            )
            .subscribe(
                object : BaseObserver<LoginInfo>(this, View) {
                    override fun onSuccess(t: LoginInfo?) {
                        View?.loginSuccess(t)
                    }

                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        // baseResponse is force-unwrapped, so a null failure response throws.
                        // Status 33 is the only code shown to the user through loginFailed.
                        if (baseResponse!!.statusCode == 33) {
                            View?.loginFailed(baseResponse.getMessage())
                        } else {
                            super.onFailed(baseResponse)
                        }
                    }
                })
    }

    override fun getMobile(
        appId: String,
        sign: String?,
        currentTime: String?,
        requestId: String?,
        access_token: String?
    ) {
        // Builds the request body from five fields with the keys app_id, sign, time_stamp,
        // request_id and access_token. The nullable values are passed to addParams as they are.
        val body = ParamsManager().addParams("app_id", appId).addParams("sign", sign)
            .addParams("time_stamp", currentTime).addParams("request_id", requestId)
            .addParams("access_token", access_token).convert2RequestBody()

        // Passes a full address built from API_HOST plus the query path, rather than a path alone.
        RetrofitManager.getInstance().buildServices(LoginServices::class.java)
            .getLocalMobile(DemoOxSdkAdapter.API_HOST + "/req/api/server/Onekey/mobileQuery", body)
            .compose(
                RxSchedulers.compose()
            )
            .subscribe(object : Observer<OneKeyLoginEntity> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    // Hands the subscription to the presenter so it is tracked alongside the
                    // presenter's other disposables.
                    addDisposable(d)
                }

                override fun onNext(t: OneKeyLoginEntity) {
                    // Only code "00000" with a non-null info reaches the view as a success. Any
                    // other reply shows the returned message as a tip.
                    if (t.code == "00000" && t.info != null) {
                        View?.getMobileSuccess(t)
                    } else {
                        View?.showTip(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    // Transport or parsing errors reach the user only as a tip holding the
                    // exception message, which may be null.
                    View?.showTip(e.message)
                }
            })
    }


    /**
     * Same flow as smsLogin, but it sends the password in place of the SMS code.
     */
    override fun pwdLogin(
        mobile: String,
        pwd: String,
        systemInfo: String,
        jPushRegId: String,
        timestamp: String,
        token: String,
        sign: String
    ) {
        (RetrofitManager.getInstance().buildServices(LoginServices::class.java) as LoginServices)
            .pwdLogin(
                mobile,
                pwd,
                systemInfo,
                jPushRegId,
                timestamp,
                token,
                sign
            )
            .compose(RxSchedulers.compose())
            .subscribe(
                object : BaseObserver<LoginInfo>(this, View) {
                    override fun onSuccess(t: LoginInfo?) {
                        View?.loginSuccess(t)
                    }

                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        // Same status-33 rule as smsLogin.
                        if (baseResponse!!.statusCode == 33) {
                            View?.loginFailed(baseResponse.getMessage())
                        } else {
                            super.onFailed(baseResponse)
                        }
                    }
                })
    }

    /**
     * Sends only the mobile and sign, then applies the same success and status-33 handling as the
     * other two logins.
     */
    override fun oneKeyLogin(mobile: String, sign: String) {
        (RetrofitManager.getInstance().buildServices(LoginServices::class.java) as LoginServices)
            .oneKeyLogin(
                mobile,
                sign
            )
            .compose(
                RxSchedulers.compose()
            )
            .subscribe(
                object : BaseObserver<LoginInfo>(this, View) {
                    override fun onSuccess(t: LoginInfo?) {
                        View?.loginSuccess(t)
                    }

                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        if (baseResponse!!.statusCode == 33) {
                            View?.loginFailed(baseResponse.getMessage())
                        } else {
                            super.onFailed(baseResponse)
                        }
                    }
                })
    }
}
