/*
 * Presenter for the withdrawal screen. It builds the wallet service on each call, then loads
 * wallet info or sends a withdrawal request and passes the result to the view. Both calls go
 * through the shared RxSchedulers transformer and BaseObserver.
 */
package com.gb.meltetia.modules.wallet.withdraw

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.BaseResponse
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.accountApply.MyWalletService

class LianLianWithdrawPresenter(view: LianLianWithdrawContact.View) : BasePresenterImpl<LianLianWithdrawContact.View>(view), LianLianWithdrawContact.Presenter {


    override fun getWalletInfo() {
        RetrofitManager.getInstance().buildServices(
            MyWalletService::class.java
        )
            .getLianLianWalletInfo()
            .compose(RxSchedulers.compose())
            .subscribe(object :BaseObserver<LianLianWithdrawInfo>(this, View){

                override fun onSuccess(t: LianLianWithdrawInfo) {
                  View?.getWalletInfoSuccess(t)
                }
            })

    }

    /**
     * The amount, password, random key and score flag are passed to the service as given, with no
     * checks made here.
     */
    override fun withdraw(money: String, password: String, randomkey: String, useScore: Boolean) {
        RetrofitManager.getInstance().buildServices(
            MyWalletService::class.java
        )
            .lianlianWithdraw(money,password,randomkey,useScore)
            .compose(RxSchedulers.compose())
            .subscribe(object :BaseObserver<Any>(this, View){
                override fun onSuccess(t: Any?) {
                    View?.withdrawSuccess()
                }

                override fun onFailed(baseResponse: BaseResponse<*>?) {
                    // Only statusCode 1 goes to the view's withdrawFailed, together with the
                    // server message. Every other failure, including a null response, falls back
                    // to BaseObserver's default handling.
                    if (baseResponse?.statusCode == 1){
                        View?.withdrawFailed(baseResponse.message)
                    }else{
                        super.onFailed(baseResponse)
                    }
                }
            })
    }

}
