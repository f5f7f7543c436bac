/*
 * Backs the bind-mobile screen with two network flows. sendCode first fetches a SecretRandom and
 * stores its fields in AppConfig. Only after that does it request the SMS code, then it reports
 * success to the view. bindMobile is a single request that reports success the same way.
 */
package com.gb.meltetia.main.mine.setting.bindMobile

import com.gb.meltetia.commonUI.UserServices
import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.common.security.SecretRandom
import com.gb.meltetia.modules.security.SecretServices
import com.meltetia.commonlibrary.constants.AppConfig

class BindMobilePresenter(view: BindMobileContact.View?) :
    BasePresenterImpl<BindMobileContact.View>(view), BindMobileContact.Presenter {

    /**
     * The SMS request is built inside the random-key callback. If fetching the key fails, no code
     * is requested.
     */
    override fun sendCode(mobile: String, type: String) {
        RetrofitManager.getInstance().buildServices(SecretServices::class.java)
            .getRandom()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<SecretRandom>(this, View) {
                override fun onSuccess(t: SecretRandom?) {
                    // These globals are written before the sendCode request is built, so anything
                    // reading them during that request sees the new values.
                    AppConfig.RANDOM_KEY = t!!.key
                    AppConfig.RANDOM_X = t.x
                    // Takes the text after the last dot of x. With "a.b.c" this is "c", and an x
                    // with no dot is used whole.
                    AppConfig.RANDOM_Y = t.x.split(".").last()
                    AppConfig.TIMESTAMP = t.timestamp

                    (RetrofitManager.getInstance().buildServices(UserServices::class.java) as UserServices)
                        .sendCode(mobile, type)
                        .compose(RxSchedulers.compose())
                        .subscribe(object : BaseObserver<Any?>(this@BindMobilePresenter, this@BindMobilePresenter.View) {
                            // The response body is ignored. Only success matters here.
                            override fun onSuccess(t: Any?) {
                                this@BindMobilePresenter.View?.sendCodeSuccess()
                            }
                        })
                }
            })
    }

    /**
     * Sends the number and code as given. Any check of their format is left to the caller.
     */
    override fun bindMobile(mobile: String, VerifyCode: String) {
        (RetrofitManager.getInstance().buildServices(UserServices::class.java) as UserServices)
            .bindNewMobile(mobile,VerifyCode)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any?>(this, View) {
                override fun onSuccess(t: Any?) {
                    this@BindMobilePresenter.View?.bindMobileSuccess()
                }
            })
    }
}
