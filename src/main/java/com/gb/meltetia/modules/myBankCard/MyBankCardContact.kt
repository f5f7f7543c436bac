/*
 * The bank card screen contract: the presenter loads the card list and sets the main card, and the
 * view receives the list or a success message.
 */
package com.gb.meltetia.modules.myBankCard

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

/**
 * 说明：我的银行卡页面 契约 类
 */
interface MyBankCardContact {

    interface Presenter : BasePresenter {
        fun getBankCardInfo()

        fun setMain(id: String)
    }

    interface View : BaseView {
        fun loadData(advanceInfo: BankCardInfo)

        fun setMainSuccess(msg: String)
    }
}
