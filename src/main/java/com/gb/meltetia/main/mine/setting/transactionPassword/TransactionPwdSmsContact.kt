/*
 * Pairs the SMS-code screen with its presenter, which verifies a code and reports success to the
 * view.
 */
package com.gb.meltetia.main.mine.setting.transactionPassword

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface TransactionPwdSmsContact {
    interface View : BaseView {
        fun verifySmsCodeSuccess()
    }

    interface Presenter : BasePresenter {
        fun verifySmsCode(mobile: String, smsCode: String, smsType: String)
    }
}
