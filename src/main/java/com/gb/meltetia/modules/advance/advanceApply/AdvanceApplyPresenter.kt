/*
 * Sends the advance request through the Retrofit service and reports the outcome to the view. A
 * response flagged unsuccessful goes to advanceApplyInfoFail with the server's message. A
 * successful one is passed on to BaseObserver's own onNext, and onSuccess reports success.
 */
package com.gb.meltetia.modules.advance.advanceApply

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.BaseResponse
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.advance.AdvanceService

class AdvanceApplyPresenter(myView: AdvanceApplyContact.View) : BasePresenterImpl<AdvanceApplyContact.View>(myView), AdvanceApplyContact.Presenter {
    override fun advanceApplyInfo(amount: Int, reason: String) {
        RetrofitManager.getInstance().buildServices(AdvanceService::class.java).advanceApply(amount, reason)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onNext(t: BaseResponse<Any>) {
                        // Failure is decided here from the response flag before BaseObserver
                        // handles the response, so an unsuccessful reply reaches the view as its
                        // message.
                        if (t.isSuccess) {
                            super.onNext(t)
                        }else{
                            View?.advanceApplyInfoFail(t.message)
                        }
                    }

                    override fun onSuccess(t: Any?) {
                        // A success with or without a payload is reported. View is nullable, so
                        // callbacks are skipped when it is absent.
                        View?.advanceApplyInfoSuccess()
                    }
                })

    }
}
