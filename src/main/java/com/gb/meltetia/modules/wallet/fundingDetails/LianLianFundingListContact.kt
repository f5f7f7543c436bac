/*
 * Contract for the paged funding list: the presenter loads a page by index and size, and the view
 * gets its entries and a has-next flag.
 */
package com.gb.meltetia.modules.wallet.fundingDetails

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface LianLianFundingListContact {

    interface View : BaseView {
        fun getLianLianFundingListSuccess(fundList: List<LianLianFundingEntity>?, hasNext: Boolean?)
    }

    interface Presenter : BasePresenter {
        fun getLianLianFundingList(pageIndex: Int, pageSize: Int)
    }
}
