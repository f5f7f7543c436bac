/*
 * Sends a bank card number to the wallet service's checkBankNo and passes the result back to the
 * view. A success value goes to checkBankNoSuccess. A failure with status code 2 goes to
 * checkBankNoFailed with the server message. Every other failure, including a null response, is
 * left to BaseObserver's default handling. The request is passed through RxSchedulers.compose
 * before it is subscribed.
 */
package com.gb.meltetia.modules.wallet.walletMaintenance

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.BaseResponse
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.accountApply.MyWalletService

class ForgotPayPwdApplyPresenter(view: ForgotPayPwdApplyContact.View) :
    BasePresenterImpl<ForgotPayPwdApplyContact.View>(view), ForgotPayPwdApplyContact.Presenter {

    /**
     * Each call starts a new request and builds the service afresh through RetrofitManager.
     */
    override fun checkBankNo(bankNo: String) {
        RetrofitManager.getInstance().buildServices(MyWalletService::class.java).checkBankNo(
            bankNo
        )
            .compose(
                RxSchedulers.compose()
            )
            .subscribe(object : BaseObserver<String>(this, View) {
                override fun onSuccess(t: String?) {
                    View?.checkBankNoSuccess(t!!)
                }

                override fun onFailed(baseResponse: BaseResponse<*>?) {
                    // 状态码为 2 时由页面展示错误信息
                    if (baseResponse != null && baseResponse.statusCode == 2) {
                        View.checkBankNoFailed(baseResponse.message)
                    } else {
                        super.onFailed(baseResponse)
                    }
                }
            })
    }

}
