/*
 * Sends an SMS verification code in two chained requests. It first fetches a random value set from
 * the security service and stores its parts in global AppConfig fields. Only inside that success
 * callback does it ask the user service to send the code to the mobile number, so a failed first
 * request means no code is requested. The view hears only of success, via sendCodeSuccess.
 */
package com.gb.meltetia.commonUI.commonpresenter.sms

import com.gb.meltetia.commonUI.UserServices
import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.common.security.SecretRandom
import com.gb.meltetia.modules.security.SecretServices
import com.meltetia.commonlibrary.constants.AppConfig

class SmsPresenter(view: SmsContact.View?) : BasePresenterImpl<SmsContact.View>(view), SmsContact.Presenter {
    override fun sendCode(mobile: String, type: String) {
        val appServices = RetrofitManager.getInstance().buildServices(SecretServices::class.java)
        appServices.getRandom().compose(RxSchedulers.compose()).subscribe(object : BaseObserver<SecretRandom>(this, View) {
            override fun onSuccess(t: SecretRandom?) {
                AppConfig.RANDOM_KEY = t!!.key
                AppConfig.RANDOM_X = t.x
                // RANDOM_Y keeps the text after the last dot in x: for "a.b.c" it is "c", and with
                // no dot it is all of x.
                AppConfig.RANDOM_Y = t.x.split(".").last()
                AppConfig.TIMESTAMP = t.timestamp
                val sms = RetrofitManager.getInstance()
                        .buildServices(UserServices::class.java)
                        .sendCode(mobile, type).compose(RxSchedulers.compose())
                sms.subscribe(object : BaseObserver<Any>(this@SmsPresenter, View) {
                    override fun onSuccess(t: Any?) {
                        if (View != null) {
                            View!!.sendCodeSuccess()
                        }
                    }
                })
            }
        })
    }
}
