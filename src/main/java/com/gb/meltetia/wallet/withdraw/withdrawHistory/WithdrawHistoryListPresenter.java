/*
 * Fetches one page of withdrawal history through WalletServices and reports it to the view. A null
 * response or null list becomes a null list with no next page.
 */
package com.gb.meltetia.wallet.withdraw.withdrawHistory;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.wallet.WalletServices;

public class WithdrawHistoryListPresenter extends BasePresenterImpl<WithdrawHistoryListContact.View> implements WithdrawHistoryListContact.Presenter {
    public WithdrawHistoryListPresenter(WithdrawHistoryListContact.View view) {
        super(view);
    }

    @Override
    public void getList(String status, int pIndex, int pageSize) {
        RetrofitManager.getInstance().buildServices(WalletServices.class)
                .getWithdrawHistory(status, pIndex, pageSize).compose(RxSchedulers.compose()).subscribe(new BaseObserver<BaseListResponse<WithdrawHistoryItemData>>(this, View) {
            @Override
            protected void onSuccess(BaseListResponse<WithdrawHistoryItemData> historyRewardData) {
                // Nothing is reported once the view is null. A response with a list passes that
                // list and its hasNextPage flag, and any other response becomes
                // getListSuccess(null, false).
                if (View != null) {
                    if (historyRewardData != null && historyRewardData.getList()!=null) {
                        View.getListSuccess(historyRewardData.getList(), historyRewardData.isHasNextPage());
                    } else {
                        View.getListSuccess(null, false);
                    }
                }
            }
        });
    }
}
