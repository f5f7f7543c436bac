/*
 * Fetches one page of history records through the wallet Retrofit service and forwards the list
 * and the next-page flag to the view.
 */
package com.gb.meltetia.wallet.eventBonusHistory;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.wallet.WalletServices;

public class EventBonusHistoryListPresenter extends BasePresenterImpl<EventBonusHistoryListContact.View> implements EventBonusHistoryListContact.Presenter {
    public EventBonusHistoryListPresenter(EventBonusHistoryListContact.View view) {
        super(view);
    }

    @Override
    public void getList(int pageIndex, int pageSize) {
        RetrofitManager.getInstance().buildServices(WalletServices.class)
                .getFundsHistory(pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<EventBonusHistoryData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<EventBonusHistoryData> response) {
                        // Skips delivery when the view reference is null.
                        if (null != View) {
                            // A null response or a null list is passed on as a null list with
                            // hasNextPage false, so the view is not told that a further page
                            // exists.
                            if (null==response||null==response.getList()){
                                View.getListSuccess(null,false);}else
                            View.getListSuccess(response.getList(), response.isHasNextPage());
                        }
                    }
                });
    }
}
