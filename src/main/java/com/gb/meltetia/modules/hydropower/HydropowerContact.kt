package com.gb.meltetia.modules.hydropower

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

/**
 * Contract for the paged list. type selects which kind of record is fetched.
 */
interface HydropowerContact {
    interface Presenter : BasePresenter {

        /**获取我的水电列表**/
        fun getHydropower(
            year: String,
            type: String,
            pageIndex: Int,
            pagesize: Int
        )
    }

    interface View : BaseView {
        /**
         * isNext is forwarded to the list's paging and tells whether another page follows. data is
         * null when the page has no rows.
         */
        fun loadHydropower(
            data: List<HydropowerSection>?,
            isNext: Boolean
        )

    }
}
