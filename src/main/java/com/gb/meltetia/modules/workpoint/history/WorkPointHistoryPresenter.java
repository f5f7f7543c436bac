/*
 * Loads one page of work-point history from StoreServices through the RetrofitManager singleton
 * and applies RxSchedulers.compose(). A BaseObserver reports each success to the
 * WorkPointHistoryContact view.
 */
package com.gb.meltetia.modules.workpoint.history;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.store.StoreServices;

public class WorkPointHistoryPresenter extends BasePresenterImpl<WorkPointHistoryContact.View> implements WorkPointHistoryContact.Presenter {
    public WorkPointHistoryPresenter(WorkPointHistoryContact.View view) {
        super(view);
    }

    @Override
    public void getWorkPointHistory(int index, int pageSize) {
        RetrofitManager.getInstance().buildServices(StoreServices.class)
                .getWorkPointHistoryList(index, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<WorkPointHistoryData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<WorkPointHistoryData> bean) {
                        // Nothing is reported once View is null.
                        if (null != View) {
                            // A null body or null list is still reported, as a null list with no
                            // next page, so the view gets a callback for every successful response
                            // while it is held.
                            if (bean != null && bean.getList() != null) {
                                View.getWorkPointHistorySuccess(bean.getList(), bean.isHasNextPage());
                            } else {
                                View.getWorkPointHistorySuccess(null, false);
                            }
                        }
                    }
                });
    }
}
