/*
 * Fetches one page of LianLian withdrawal history from MyWalletService through RetrofitManager.
 * The request is passed through RxSchedulers.compose() before subscribing. On success, the page's
 * list and its has-next-page flag are forwarded to the view.
 */
package com.gb.meltetia.modules.wallet.withdraw.withdrawHistory

import com.gb.meltetia.framework.BaseListResponse
import com.gb.meltetia.framework.BasePresenterImpl
import com.gb.meltetia.framework.retrofit.BaseObserver
import com.gb.meltetia.framework.retrofit.RetrofitManager
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.accountApply.MyWalletService

class LianLianWithdrawHistoryListPresenter(view: LianLianWithdrawHistoryListContact.View) :
    BasePresenterImpl<LianLianWithdrawHistoryListContact.View>(view),
    LianLianWithdrawHistoryListContact.Presenter {

    override fun getWithdrawHistory(pageIndex: Int, pageSize: Int) {
        RetrofitManager.getInstance().buildServices(MyWalletService::class.java)
            .getLianLianWithdrawHistory(pageIndex, pageSize)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<LianLianWithdrawHistoryEntity>>(this, View) {
                override fun onSuccess(t: BaseListResponse<LianLianWithdrawHistoryEntity>?) {
                    // The safe calls mean a missing view skips the callback. A null response
                    // passes null for both the list and hasNext.
                    View?.getWithdrawHistorySuccess(t?.list, t?.isHasNextPage)
                }
            })
    }
}
