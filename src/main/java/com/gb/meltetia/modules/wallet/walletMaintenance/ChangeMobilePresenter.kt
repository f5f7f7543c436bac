/*
 * Sends the two phone-change requests through the wallet service and reports results to the view.
 * changeMobileApply posts a body with old and new phone, password ciphertext and random key;
 * changeMobileVerify passes the new phone and SMS code directly. Both run through
 * RxSchedulers.compose and a BaseObserver bound to this presenter and its view.
 */
package com.gb.meltetia.modules.wallet.walletMaintenance

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.BaseResponse
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.ParamsManager
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.accountApply.MyWalletService

class ChangeMobilePresenter(view: ChangeMobileContact.View) : BasePresenterImpl<ChangeMobileContact.View>(view), ChangeMobileContact.Presenter {

    override fun changeMobileApply(oldMobile: String, newMobile: String, password: String, random_key: String) {
        // The keys oldPhone, newPhone, password and random_key are the field names the server
        // receives, so renaming them changes the request.
        val body = ParamsManager()
                .addParams("oldPhone", oldMobile)
                .addParams("newPhone", newMobile)
                .addParams("password", password)
                .addParams("random_key", random_key)
                .convert2RequestBody()
        RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
                .changeMobileApply(body)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any) {
                        View?.changeMobileApplySuccess()
                    }

                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        // Only a non-null response with statusCode 1 surfaces its message through
                        // changeMobileApplyFailed; every other failure, null included, falls to
                        // the base observer.
                        when {
                            baseResponse != null && baseResponse.statusCode == 1 -> View?.changeMobileApplyFailed(baseResponse.message)
                            else -> super.onFailed(baseResponse)
                        }
                    }
                })
    }

    override fun changeMobileVerify(mobile: String, smsCode: String) {

        RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
                .changeMobileApplyVerify(mobile, smsCode)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any) {
                        View?.changeMobileVerifySuccess()
                    }

                })
    }

}
