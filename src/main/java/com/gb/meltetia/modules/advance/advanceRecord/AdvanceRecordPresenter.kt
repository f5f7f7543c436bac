/*
 * Fetches one month's advance records through the AdvanceService built by RetrofitManager and
 * applies the shared scheduler composition. On success it hands the RecordInfo to the view.
 * Failures go to BaseObserver, which receives this presenter and the view; only the success path
 * is overridden here.
 */
package com.gb.meltetia.modules.advance.advanceRecord

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.advance.AdvanceService

class AdvanceRecordPresenter(myView: AdvanceRecordContact.View) : BasePresenterImpl<AdvanceRecordContact.View>(myView), AdvanceRecordContact.Presenter {
    override fun getAdvanceRecordInfo(dataTime: String) {

        RetrofitManager.getInstance().buildServices(AdvanceService::class.java).getAdvanceRecord(dataTime)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<RecordInfo>(this, View) {
                override fun onSuccess(t: RecordInfo) {
                    // The view reference is nullable, so the callback is skipped when it is
                    // absent.
                    View?.getAdvanceRecordInfoSuccess(t)
                }
            })
    }

}
