/*
 * Fetches one order's details by id through the StaffServingServices endpoint. The call is
 * scheduled with RxSchedulers.compose. BaseObserver, built with this presenter and the view, hands
 * a successful result to onSuccess.
 */
package com.gb.meltetia.modules.hydropower

import android.content.Context

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.staffServing.StaffServingServices

class HydropowerDetailsPresenter(myView: HydropowerDetailsContact.View, context: Context) : BasePresenterImpl<HydropowerDetailsContact.View>(
    myView, context
), HydropowerDetailsContact.Presenter {
    override fun getDetails(orderId: String) {
        RetrofitManager.getInstance().buildServices(StaffServingServices::class.java)
            .getWageOrderDetail_SD_KQ(orderId)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<HyropowerDetailsInfo>(this, View) {
                override fun onSuccess(t: HyropowerDetailsInfo) {
                    // View is nullable, so a result that arrives after the view is gone is
                    // dropped.
                    View?.getDetailsSuccess(t)
                }

            })
    }

}
