/*
 * Implements the splash contract with Retrofit services from RetrofitManager, passing each request
 * through RxSchedulers.compose before subscribing. getMobile posts lookup parameters to the
 * mobileQuery path under DemoOxSdkAdapter.API_HOST. oneKeyLogin posts the mobile and sign through
 * LoginServices. Both report to View, which may be null, so every callback reaches it through a
 * safe call.
 */
package com.gb.meltetia.splash

import com.gb.meltetia.modules.login.oneLogin.DemoOxSdkAdapter
import android.content.Context
import android.util.Log

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.BaseResponse
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.ParamsManager
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.login.LoginInfo
import com.gb.meltetia.modules.login.LoginServices
import com.gb.meltetia.modules.login.OneKeyLoginEntity
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SplashPresenter (view:SplashContact.View?,context: Context): BasePresenterImpl<SplashContact.View>(view, context),
    SplashContact.Presenter{
    /**
     * Only statusCode 33 becomes loginFailed with the server's message. Every other failure falls
     * back to BaseObserver's own onFailed handling.
     */
    override fun oneKeyLogin(mobile: String, sign: String) {
        (RetrofitManager.getInstance().buildServices(LoginServices::class.java) as LoginServices).oneKeyLogin(mobile,sign)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<LoginInfo>(this,View){
                override fun onSuccess(t: LoginInfo?) {
                    View?.loginSuccess(t)
                }

                override fun onFailed(baseResponse: BaseResponse<*>?) {
                    when (baseResponse!!.statusCode) {
                        33 -> {
                            View?.loginFailed(baseResponse.message)
                        }
                        else -> {
                            super.onFailed(baseResponse)
                        }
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
        // ParamsManager collects the key and value pairs, and convert2RequestBody turns them into
        // the request body. The keys are the field names sent to the server, and nullable values
        // are passed as they are.
        val body = ParamsManager()
            .addParams("app_id",appId)
            .addParams("sign",sign)
            .addParams("time_stamp",currentTime)
            .addParams("request_id",requestId)
            .addParams("access_token",access_token)
            .convert2RequestBody()
        // The address is built as DemoOxSdkAdapter.API_HOST plus the mobileQuery path and passed
        // to getLocalMobile together with the body.
        RetrofitManager.getInstance().buildServices(LoginServices::class.java)
            .getLocalMobile(DemoOxSdkAdapter.API_HOST + "/req/api/server/Onekey/mobileQuery",body)
            .compose(RxSchedulers.compose())
            .subscribe(object :Observer<OneKeyLoginEntity>{
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    // addDisposable tracks this subscription with the presenter's other requests.
                    addDisposable(d)
                }

                override fun onNext(t: OneKeyLoginEntity) {
                    Log.d("SplashPresenter","mobileQuery code=" + t.code)
                    // Only code "00000" with non-null info reaches the view as a success; any
                    // other reply shows the returned message as a tip, as on the login screen.
                    if (t.code == "00000" && t.info != null){
                        View?.getMobileSuccess(t)
                    } else {
                        View?.showTip(t.message)
                    }
                }

                // Network and parsing errors reach the view only as a tip built from e.message,
                // which may be null.
                override fun onError(e: Throwable) {
                    View?.showTip(e.message)
                }

            })
    }
}
