/*
 * Runs the second binding step's network calls. submit posts the SMS code with the card number to
 * bindBankCardVerify, and sendSms asks for a new code for the given phone. Both handle only
 * success, calling the matching view callback; failures take BaseObserver's default path.
 */
package com.gb.meltetia.modules.myBankCard

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.ParamsManager
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.accountApply.MyWalletService

class BindBankCardStepSecondPresenter(myView: BindBankCardStepSecondContact.View) :
  BasePresenterImpl<BindBankCardStepSecondContact.View>(myView),
  BindBankCardStepSecondContact.Presenter {
  override fun submit(code: String, bankCard: String) {
    val manager =
      ParamsManager().addParams("verify_code", code).addParams("linked_acctno", bankCard)
    RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
        .bindBankCardVerify(manager.convert2RequestBody())
        .compose(RxSchedulers.compose())
        .subscribe(object : BaseObserver<Any>(this, View) {
          override fun onSuccess(t: Any) {
            View?.stepSecondSuccess()
          }
        })
  }

  override fun sendSms(phone: String) {
    // In the fragment, the phone passed here is its phone argument.
    val manager = ParamsManager().addParams("phone", phone)
    RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
        .sendSms(manager.convert2RequestBody())
        .compose(RxSchedulers.compose())
        .subscribe(object : BaseObserver<Any>(this, View) {
          override fun onSuccess(t: Any) {
            View?.sendSmsSuccess()
          }
        })

  }

}
