/*
 * Fetches one advance record by id through the AdvanceService that RetrofitManager builds. It
 * applies RxSchedulers.compose() to the stream and subscribes with a BaseObserver. That observer
 * gets this presenter and the view, and on success it passes the record to the view's loadData().
 */
package com.gb.meltetia.modules.advance.advanceDetails

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.advance.AdvanceService

class AdvanceDetailsPresenter(myView: AdvanceDetailsContact.View) : BasePresenterImpl<AdvanceDetailsContact.View>(myView), AdvanceDetailsContact.Presenter {

    override fun getAdvanceDetailsInfo(id: String) {
        // Each call builds the service and starts a new request, so repeated calls give repeated
        // loadData() callbacks.
        RetrofitManager.getInstance().buildServices(AdvanceService::class.java)
                .getAdvanceDetails(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<AdvanceDetailsInfo>(this, View) {
                    override fun onSuccess(t: AdvanceDetailsInfo?) {
                        // Skips the update when the view is null or the body is null, so
                        // loadData() never receives null.
                        if (View != null && t != null) {
                            View.loadData(t)
                        }


                    }

                })
    }
}
