/*
 * Pairs the view and presenter interfaces for the details screen. The presenter fetches a record
 * by id and hands it to loadData().
 */
package com.gb.meltetia.modules.advance.advanceDetails

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface AdvanceDetailsContact {
    interface View : BaseView {
        fun loadData(advanceInfo: AdvanceDetailsInfo)

    }

    interface Presenter : BasePresenter {
        fun getAdvanceDetailsInfo(id: String)

    }
}
