package com.gb.meltetia.modules.wallet.withdraw.withdrawHistory

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

/**
 * Defines the contract for the withdrawal history page. The presenter requests one page by index
 * and size, and the view receives that page's items and whether another page follows.
 */
interface LianLianWithdrawHistoryListContact {
    interface Presenter : BasePresenter {
        fun getWithdrawHistory(pageIndex: Int, pageSize: Int)
    }

    interface View : BaseView {
        fun getWithdrawHistorySuccess(
            list: List<LianLianWithdrawHistoryEntity>?,
            hasNext: Boolean?
        )
    }
}
