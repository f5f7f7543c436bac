/*
 * Requests one page of companies from StaffServingServices, built through RetrofitManager, with
 * threading taken from RxSchedulers.compose.
 */
package com.gb.meltetia.modules.staffServing.salary.companyList

import com.gb.meltetia.framework.BaseListResponse
import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.staffServing.StaffServingServices

class CompanyListPresenter(view: CompanyListContact.View) : BasePresenterImpl<CompanyListContact.View>(view), CompanyListContact.Presenter {

    override fun getCompanyList(pageIndex: Int, pageSize: Int) {
        RetrofitManager.getInstance().buildServices(StaffServingServices::class.java)
            .getCompanySwitchList(pageIndex, pageSize)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<CompanySwitchEntity>>(this, View) {
                override fun onSuccess(t: BaseListResponse<CompanySwitchEntity>?) {
                    // The response's list and hasNextPage flag are passed on unchanged. A null
                    // response gives the view two nulls, and a null view receives nothing.
                    View?.getCompanyListSuccess(t?.list, t?.isHasNextPage)
                }
            })
    }
}
