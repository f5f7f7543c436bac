/*
 * Pairs the advance screen with its presenter: the presenter requests data or an org loan opening,
 * then reports results through these view callbacks.
 */
package com.gb.meltetia.modules.advance

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface AdvanceContact {

    interface View: BaseView{
        fun loadData(advanceInfo: AdvanceInfo)

        fun applyOrgOpenLoanSuccess(msg: String)
    }

    interface Presenter: BasePresenter {
        fun getAdvanceInfo(date: String)

        fun applyOrgOpenLoan()
    }
}
