/*
 * Sends a bank-card unbind request and reports the outcome to the view. unbind builds form params,
 * converts them to a request body and calls unbindBankCard through RetrofitManager on
 * RxSchedulers. A success always reports a fixed message, ignoring the response body.
 */
package com.gb.meltetia.modules.myBankCard

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.BaseResponse
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.ParamsManager
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.accountApply.MyWalletService

class UnbindBankCardPresenter(myView: UnBindBankCardContact.View) :
        BasePresenterImpl<UnBindBankCardContact.View>(myView), UnBindBankCardContact.Presenter {

    override fun unbind(id: String, linked_acctno: String, password: String, random_key: String) {
        // The four params are added under the exact field names the request body is built from.
        ParamsManager()
                .addParams("id", id)
                .addParams("linked_acctno", linked_acctno)
                .addParams("password", password)
                .addParams("random_key", random_key)
                .apply {
                    RetrofitManager.getInstance()
                            .buildServices(MyWalletService::class.java)
                            .unbindBankCard(convert2RequestBody())
                            .compose(RxSchedulers.compose())
                            .subscribe(object : BaseObserver<Any>(this@UnbindBankCardPresenter, View) {
                                override fun onSuccess(t: Any) {
                                    // The view is null-checked because it may be gone by the time
                                    // the response arrives.
                                    this@UnbindBankCardPresenter.View?.unbindSuccess("解绑成功")
                                }

                                override fun onFailed(baseResponse: BaseResponse<*>?) {
                                    // Only statusCode 1 reaches the view with the server message;
                                    // any other status, or a null response, falls back to
                                    // BaseObserver's default handling.
                                    if (baseResponse?.statusCode == 1) {
                                        this@UnbindBankCardPresenter.View?.unbindFail(baseResponse.message)
                                    } else {
                                        super.onFailed(baseResponse)
                                    }

                                }

                            })
                }
    }
}
