/*
 * Contract between the bind-card screen and its presenter: submit sends the first-step data, and
 * the view gets either stepFirstSuccess or submitFail with a message.
 */
package com.gb.meltetia.modules.myBankCard

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface BindBankCardContact {

    interface Presenter : BasePresenter {

        fun submit(linked_acctno: String, linked_phone: String, password: String, random_key: String)

    }

    interface View : BaseView {

        fun stepFirstSuccess()

        fun submitFail(msg: String)
    }

}
