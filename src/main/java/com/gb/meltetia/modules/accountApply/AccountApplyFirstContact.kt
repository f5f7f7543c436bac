/*
 * Contract for the first account application step: the presenter submits the linked card and
 * phone, sends and verifies an SMS code, and the view receives each outcome or a failure message.
 */
package com.gb.meltetia.modules.accountApply

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface AccountApplyFirstContact {
    interface Presenter : BasePresenter {
        fun next(linkedAcctno: String, linkedPhone: String)

        fun sendSms(phone: String)

        fun verification(phone: String, code: String)
    }

    interface View : BaseView {
        fun submitSuccess()

        fun submitFail(msg: String)

        fun sendSmsSuccess()

        fun verificationSuccess()


    }
}
