/*
 * Sends the first bank-card binding request. submit packs the account number, phone, password and
 * random key into a request body and calls bindBankCard on MyWalletService. It reports back to the
 * view through BaseObserver: success always goes to stepFirstSuccess, and failures are split by
 * status code.
 */
package com.gb.meltetia.modules.myBankCard

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.BaseResponse
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.ParamsManager
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.accountApply.MyWalletService

class BindBankCardStepFirstPresenter(myView: BindBankCardContact.View) : BasePresenterImpl<BindBankCardContact.View>(myView),BindBankCardContact.Presenter{
    override fun submit(linked_acctno: String, linked_phone: String, password: String, random_key: String) {
        val manager  = ParamsManager().addParams(
            "linked_acctno", linked_acctno
        ).addParams(
            "linked_phone", linked_phone
        ).addParams(
            "password", password
        ).addParams(
            "random_key", random_key
        )

        RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
            .bindBankCard(manager.convert2RequestBody())
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this,View){
                override fun onSuccess(t: Any) {
                    View?.stepFirstSuccess()
                }

                override fun onFailed(baseResponse: BaseResponse<*>) {
                    // A status code of 1 is shown to the user as the server's own message through
                    // submitFail; any other failing code, for example 2, is left to BaseObserver's
                    // default handling.
                    if (baseResponse.statusCode.toInt()==1){
                        View?.submitFail(baseResponse.message)
                    }else{
                        super.onFailed(baseResponse)
                    }
                }
            })
    }
}
