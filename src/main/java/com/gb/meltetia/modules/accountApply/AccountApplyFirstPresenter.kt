/*
 * Sends the first account application step's requests through MyWalletService and reports the
 * results to the view. Each method builds a request body from ParamsManager pairs, applies
 * RxSchedulers.compose(), and subscribes a BaseObserver. That observer calls the matching view
 * callback only while View is non-null. The fragment calls sendSms, then verification, then next.
 * Failures other than a next response with status code 1 go to BaseObserver's default onFailed
 * handling.
 */
package com.gb.meltetia.modules.accountApply

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.BaseResponse
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.ParamsManager
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers

class AccountApplyFirstPresenter(myView: AccountApplyFirstContact.View) : BasePresenterImpl<AccountApplyFirstContact.View>(myView), AccountApplyFirstContact.Presenter {

    override fun next(linkedAcctno: String, linkedPhone: String) {
        val manager = ParamsManager()
                .addParams("linked_acctno", linkedAcctno)
                .addParams("linked_phone", linkedPhone)

        var service = RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
        // Posts linked_acctno and linked_phone; on success the view's submitSuccess moves on to
        // the second step.
        service.openAccountTwo(manager.convert2RequestBody())
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, this.View) {
                    override fun onSuccess(t: Any?) {
                        if (this@AccountApplyFirstPresenter.View != null) {
                            this@AccountApplyFirstPresenter.View!!.submitSuccess()
                        }
                    }

                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        // A response with statusCode 1 shows its message through submitFail, which
                        // re-enables the form; null responses or other codes fall back to
                        // BaseObserver's handling.
                        when {
                            baseResponse != null && baseResponse.statusCode == 1 -> {
                                //代表提交失败
                                if (View != null) {
                                    View!!.submitFail(baseResponse.message)
                                }
                            }
                            else -> super.onFailed(baseResponse)
                        }
                    }
                })
    }

    override fun sendSms(phone: String) {
        val manager = ParamsManager()
                .addParams("phone", phone)
        var service = RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
        // Success here only starts the dialog's countdown; failures get BaseObserver's default
        // handling.
        service.sendSms(manager.convert2RequestBody())
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, this.View) {
                    override fun onSuccess(t: Any?) {
                        if (this@AccountApplyFirstPresenter.View != null) {
                            this@AccountApplyFirstPresenter.View!!.sendSmsSuccess()
                        }
                    }
                })
    }


    override fun verification(phone: String, sms: String) {
        val manager = ParamsManager()
                .addParams("phone", phone)
                .addParams("verify_code", sms)
        var service = RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
        // Sends phone and verify_code; the VerifyResultInfo body is not read, and any success
        // triggers verificationSuccess, which submits the step.
        service.verifySms(manager.convert2RequestBody())
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<VerifyResultInfo>(this, this.View) {
                    override fun onSuccess(t: VerifyResultInfo) {
                        if (this@AccountApplyFirstPresenter.View != null) {
                            this@AccountApplyFirstPresenter.View!!.verificationSuccess()
                        }
                    }
                })
    }
}
