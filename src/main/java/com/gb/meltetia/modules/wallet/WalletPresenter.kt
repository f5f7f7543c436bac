/*
 * Fetches wallet info through the Retrofit service MyWalletService and hands it to the view. The
 * request runs through RxSchedulers.compose, and BaseObserver calls onSuccess, which saves the
 * result through WalletInfoManager before passing it to the view callback.
 */
package com.gb.meltetia.modules.wallet

import android.content.Context

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.accountApply.MyWalletService

class WalletPresenter(view: WalletContact.View, context: Context)
    : BasePresenterImpl<WalletContact.View>(view, context), WalletContact.Presenter {

    override fun getMyWalletInfo() {
        RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
                .getWalletInfo()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<MyWalletInfo>(this, View) {
                    override fun onSuccess(t: MyWalletInfo) {
                        WalletInfoManager.saveWalletInfo(t)
                        // The safe call skips the callback when no view is attached.
                        View?.getMyWalletInfoSuccess(t)
                    }
                })
    }
}
