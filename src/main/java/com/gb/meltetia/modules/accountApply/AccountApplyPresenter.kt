/*
 * Sends the first account-opening form and loads the occupation list for the view. Both calls go
 * through the MyWalletService built by RetrofitManager, use RxSchedulers, and reach the view only
 * from onSuccess of a BaseObserver that holds this presenter and the view.
 */
package com.gb.meltetia.modules.accountApply

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.ParamsManager
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers

class AccountApplyPresenter constructor(myView: AccountApplyContact.View) : BasePresenterImpl<AccountApplyContact.View>(myView), AccountApplyContact.Presenter {

    override fun next(name: String, cardNo: String, phone: String, cardExp: String, occupation: String) {
        // The five form values go in under fixed keys and become one request body. The view learns
        // of success only through submitSuccess, which carries no payload.
        ParamsManager()
            .addParams("name", name)
            .addParams("cardNo", cardNo)
            .addParams("phone", phone)
            .addParams("cardExp", cardExp)
            .addParams("occupation", occupation)
            .let { manager ->
                RetrofitManager.getInstance()
                    .buildServices(MyWalletService::class.java)
                    .openAccountOne(manager.convert2RequestBody())
                    .compose(RxSchedulers.compose())
                    .subscribe(object : BaseObserver<Any>(this, View) {
                        override fun onSuccess(t: Any?) {
                            View?.submitSuccess()
                        }
                    })
            }
    }

    override fun getMyJob() {
        // The loading dialog is closed in onSuccess only. The occupation result must be non-null
        // there, or t!! throws.
        View.showLoadingDialog("")
        RetrofitManager.getInstance()
            .buildServices(MyWalletService::class.java)
            .getOccupations()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<MyJobInfoDataResult>(this, View) {
                override fun onSuccess(t: MyJobInfoDataResult?) {
                    View.dismissLoadingDialog()
                    View?.loadMyJob(t!!)
                }
            })
    }
}
