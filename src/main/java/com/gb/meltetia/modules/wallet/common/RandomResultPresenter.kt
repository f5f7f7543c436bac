/*
 * Fetches a random result from the wallet service for the view: getRandom sends the platform,
 * package name and app name, applies the shared schedulers, and subscribes a BaseObserver tied to
 * this presenter and its view, whose onSuccess passes the result on.
 */
package com.gb.meltetia.modules.wallet.common

import com.blankj.utilcode.util.AppUtils
import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.accountApply.MyWalletService
import com.gb.meltetia.modules.accountApply.RandomResultInfo

class RandomResultPresenter(view: RandomResultContact.View) :
    BasePresenterImpl<RandomResultContact.View?>(view), RandomResultContact.Presenter {


    override fun getRandom() {
        // Debug builds send "test" for both the package name and the app name instead of the real
        // values.
        RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
            .getRandom("ANDROID",
                if (AppUtils.isAppDebug())"test" else AppUtils.getAppPackageName(),
                if (AppUtils.isAppDebug())"test" else AppUtils.getAppName())
            .compose(RxSchedulers.compose())
            .subscribe(
                object :
                    BaseObserver<RandomResultInfo>(this, View) {
                    override fun onSuccess(t: RandomResultInfo?) {
                        View?.getRandomResultSuccess(t!!)
                    }
                })
    }
}
