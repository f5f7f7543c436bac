/*
 * The unbind screen contract: the presenter sends the card id, account number, password and random
 * key, and the view gets a success or failure message.
 */
package com.gb.meltetia.modules.myBankCard

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

/**
 * 说明：解绑银行卡页面 契约 类
 */
interface UnBindBankCardContact {

    interface Presenter : BasePresenter {
        fun unbind(id: String, linked_acctno: String, password: String, random_key: String)
    }

    interface View : BaseView {
        fun unbindSuccess(msg: String)

        fun unbindFail(msg: String)
    }
}
