/*
 * Loads one page of funding records for the list view. The request goes through the wallet service
 * with the shared schedulers, and a BaseObserver tied to this presenter and its view receives the
 * BaseListResponse.
 */
package com.gb.meltetia.modules.wallet.fundingDetails

import com.gb.meltetia.framework.BaseListResponse
import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.accountApply.MyWalletService

class LianLianFundingListPresenter(view: LianLianFundingListContact.View) :
    BasePresenterImpl<LianLianFundingListContact.View?>(view), LianLianFundingListContact.Presenter {

    override fun getLianLianFundingList(pageIndex: Int, pageSize: Int) {
        RetrofitManager.getInstance().buildServices(MyWalletService::class.java).getLianLianFundingList(pageIndex, pageSize)
            .compose(RxSchedulers.compose()).subscribe(object : BaseObserver<BaseListResponse<LianLianFundingEntity>>(this, View) {
                override fun onSuccess(t: BaseListResponse<LianLianFundingEntity>?) {
                    // A null response reaches the view as a null list and a null has-next flag,
                    // through the safe calls.
                    View?.getLianLianFundingListSuccess(t?.list, t?.isHasNextPage)
                }
            })
    }

}
