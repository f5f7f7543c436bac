/*
 * Pairs a presenter that requests one page of companies by index and size with a view that
 * receives that page and whether another page exists.
 */
package com.gb.meltetia.modules.staffServing.salary.companyList

import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.framework.BaseView

interface CompanyListContact {
    interface Presenter : BasePresenter {
        fun getCompanyList(pageIndex: Int, pageSize: Int)
    }

    interface View : BaseView {
        fun getCompanyListSuccess(list: List<CompanySwitchEntity>?, hasNext: Boolean?)
    }
}
