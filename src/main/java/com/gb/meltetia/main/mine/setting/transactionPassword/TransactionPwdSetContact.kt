/*
 * Pairs the password-entry screen with its presenter, which submits mobile, password and SMS code
 * and reports success.
 */
package com.gb.meltetia.main.mine.setting.transactionPassword

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface TransactionPwdSetContact {
    interface View : BaseView {
        fun setTransactionPasswordSuccess()
    }

    interface Presenter : BasePresenter {
        fun setTransactionPassword(mobile: String, password: String, smsCode: String)
    }
}
