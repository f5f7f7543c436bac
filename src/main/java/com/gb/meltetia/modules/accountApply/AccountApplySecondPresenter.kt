/*
 * Sends the two requests of the second account-application step: one asks for an SMS code for a
 * phone number, the other submits the password, verify code and random key. Each method puts named
 * params into a ParamsManager, turns them into a request body and calls the matching
 * MyWalletService endpoint through RetrofitManager. It then applies the shared RxSchedulers
 * transformer and subscribes with a BaseObserver. Only onSuccess is overridden, so only success is
 * reported back to the view; other outcomes are left to BaseObserver.
 */
package com.gb.meltetia.modules.accountApply

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.ParamsManager
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers

class AccountApplySecondPresenter(myView: AccountApplySecondContact.View) :
    BasePresenterImpl<AccountApplySecondContact.View>(myView), AccountApplySecondContact.Presenter {


    override fun sendSms(phone: String) {
        // let hands the filled ParamsManager to the chain so its params become the request body;
        // the phone is sent under the key "phone".
        ParamsManager().addParams("phone", phone)
            .let { manager ->
                RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
                    .sendSms(manager.convert2RequestBody())
                    .compose(RxSchedulers.compose())
                    .subscribe(object : BaseObserver<Any?>(this@AccountApplySecondPresenter, View) {

                        override fun onSuccess(t: Any?) {
                            // View is used with ?., so the callback is skipped when no view is
                            // attached at the time the response arrives.
                            View?.sendSuccess()
                        }
                    })
            }
    }

    override fun openVerify(pwd: String, verifyCode: String, randomKey: String) {
        // The three values are sent under the keys password, verify_code and random_key, and are
        // passed through unchanged from the caller.
        ParamsManager().addParams("password", pwd)
            .addParams("verify_code", verifyCode)
            .addParams("random_key", randomKey)
            .let { manager ->
                RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
                    .openVerify(manager.convert2RequestBody())
                    .compose(RxSchedulers.compose())
                    .subscribe(object : BaseObserver<Any?>(this@AccountApplySecondPresenter, View) {

                        override fun onSuccess(t: Any?) {
                            // As in sendSms, nothing reaches the view if it is gone by the time
                            // this succeeds.
                            View?.openVerifySuccess()
                        }
                    })
            }
    }
}
