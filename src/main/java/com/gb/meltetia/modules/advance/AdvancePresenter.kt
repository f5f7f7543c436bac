/*
 * Drives the advance screen over the network: each call builds an AdvanceService from
 * RetrofitManager, applies RxSchedulers.compose(), and forwards a successful result to the view.
 * Only onSuccess is overridden here, so any other outcome is left to BaseObserver, which receives
 * this presenter and the view.
 */
package com.gb.meltetia.modules.advance

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers

class AdvancePresenter(myView: AdvanceContact.View): BasePresenterImpl<AdvanceContact.View>(myView), AdvanceContact.Presenter{

    /**
     * The date string is sent unchanged as the dateTime query parameter.
     */
    override fun getAdvanceInfo(date: String) {
        RetrofitManager.getInstance().buildServices(AdvanceService::class.java)
                .getAdvanceHome(date)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<AdvanceInfo>(this, View) {
                    override fun onSuccess(t: AdvanceInfo?) {
                        // A null body is dropped, so loadData never receives null, and View?.
                        // skips the call when there is no view.
                        t?.let {
                            View?.loadData(t)
                        }
                    }
                })
    }

    override fun applyOrgOpenLoan() {
        RetrofitManager.getInstance().buildServices(AdvanceService::class.java)
                .applyOrgOpenLoan()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        // The response body is ignored and the view gets an empty message string.
                        View?.applyOrgOpenLoanSuccess("")
                    }
                })
    }
}
