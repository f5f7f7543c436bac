/*
 * Contract for the reset step. The presenter takes both password values, the random key, the SMS
 * code and the bank number, and the view is told only about success.
 */
package com.gb.meltetia.modules.wallet.walletMaintenance

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface ForgotPayPwdStep2Contact {
    interface Presenter : BasePresenter {
        fun resetPayPassword(
            password: String,
            passwordConfirm: String,
            random_key: String,
            verifyCode: String,
            bankNo: String
        )
    }

    interface View : BaseView {
        fun resetPayPasswordSuccess()
    }
}
