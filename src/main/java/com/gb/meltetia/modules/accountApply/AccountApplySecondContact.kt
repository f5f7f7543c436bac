/*
 * Pairs the second account-apply step's view callbacks, for SMS sent and verification passed, with
 * the presenter calls that trigger them.
 */
package com.gb.meltetia.modules.accountApply

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface AccountApplySecondContact {

    interface View : BaseView {
        fun openVerifySuccess()
        fun sendSuccess()
    }

    interface Presenter : BasePresenter {
        fun openVerify(pwd: String, verifyCode: String, randomKey: String)
        fun sendSms(phone: String)
    }
}
