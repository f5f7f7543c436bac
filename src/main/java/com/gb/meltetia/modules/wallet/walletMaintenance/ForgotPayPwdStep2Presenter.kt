/*
 * Sends the second step of a forgotten payment password reset. It packs the new password, its
 * confirmation, a random key, a verification code and a linked account number into one request
 * body, then posts that body through the wallet service. On success it tells the view, and
 * failures take BaseObserver's default path.
 */
package com.gb.meltetia.modules.wallet.walletMaintenance

import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.ParamsManager
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.accountApply.MyWalletService

class ForgotPayPwdStep2Presenter(view: ForgotPayPwdStep2Contact.View) : BasePresenterImpl<ForgotPayPwdStep2Contact.View>(
    view
), ForgotPayPwdStep2Contact.Presenter {
    override fun resetPayPassword(
        password: String,
        passwordConfirm: String,
        random_key: String,
        verifyCode: String,bankNo:String
    ) {
        // The server field names differ from the parameter names: passwordConfirm is sent as
        // "password_new" and bankNo is sent as "linked_acctno".
        val params = ParamsManager()
            .addParams("password", password)
            .addParams("password_new", passwordConfirm)
            .addParams("random_key", random_key)
            .addParams("verifyCode", verifyCode)
            .addParams("linked_acctno",bankNo)

        val service = RetrofitManager.getInstance().buildServices(
            MyWalletService::class.java
        )
        // The shared RxSchedulers transformer is applied before subscribing. Only onSuccess is
        // overridden, so errors are handled by BaseObserver.
        service.resetPayPassword(params.convert2RequestBody()).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    // View is nullable, so the callback is skipped if the presenter no longer
                    // holds a view.
                    View?.resetPayPasswordSuccess()
                }
            })

    }

}
