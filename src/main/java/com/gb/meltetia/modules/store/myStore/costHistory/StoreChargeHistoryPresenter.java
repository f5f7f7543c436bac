/*
 * Requests one page of store charge history and reports it to the view. It sends the page's list
 * and its has-next flag, or null and false when the response or its list is missing.
 */
package com.gb.meltetia.modules.store.myStore.costHistory;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.store.StoreServices;

public class StoreChargeHistoryPresenter extends BasePresenterImpl<StoreChargeHistoryContact.View> implements StoreChargeHistoryContact.Presenter {

    public StoreChargeHistoryPresenter(StoreChargeHistoryContact.View mView) {
        super(mView);
    }

    @Override
    public void getList(int pageIndex, int pageSize) {
        RetrofitManager.getInstance().buildServices(StoreServices.class).getStoreChargeHistory(pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<StoreChargeData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<StoreChargeData> data) {
                        // With a null view the result is silently dropped.
                        if (View != null) {
                            if (data != null && data.getList() != null) {
                                View.getListSuccess(data.getList(), data.isHasNextPage());
                            } else {
                                // Example: a response whose getList() is null is reported as
                                // getListSuccess(null, false), meaning no data and no further
                                // pages.
                                View.getListSuccess(null, false);
                            }
                        }
                    }
                });
    }

}
