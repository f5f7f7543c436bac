/*
 * Sends the mobile number, code and type to `verifyTransactionPwdSmsCode`, with threading set by
 * `RxSchedulers.compose()`. It only reports success, which calls `verifySmsCodeSuccess` on the
 * view.
 */
package com.gb.meltetia.main.mine.setting.transactionPassword

import com.gb.meltetia.commonUI.UserServices
import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers

class TransactionPwdSmsPresenter(view: TransactionPwdSmsContact.View) : BasePresenterImpl<TransactionPwdSmsContact.View>(view), TransactionPwdSmsContact.Presenter {
    override fun verifySmsCode(mobile: String, smsCode: String, smsType: String) {
        RetrofitManager.getInstance()
                .buildServices(UserServices::class.java)
                .verifyTransactionPwdSmsCode(mobile, smsCode, smsType)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        // The view is read with a safe call, so nothing is invoked when it is
                        // null.
                        View?.verifySmsCodeSuccess()
                    }
                })
    }
}
