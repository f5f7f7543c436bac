/*
 * Fetches the work-point page data for a WorkPointContact view. A StoreServices client is built
 * from the RetrofitManager singleton and RxSchedulers.compose() is applied to the call. A
 * BaseObserver then forwards a successful result to the view's getPageDataSuccess.
 */
package com.gb.meltetia.modules.workpoint;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.store.StoreServices;

public class WorkPointPresenter extends BasePresenterImpl<WorkPointContact.View> implements WorkPointContact.Presenter {
    public WorkPointPresenter(WorkPointContact.View view) {
        super(view);
    }

    @Override
    public void getPageData() {
        RetrofitManager.getInstance().buildServices(StoreServices.class)
                .getWorkPointPageData()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<WorkPointPageData>(this, View) {
                    @Override
                    protected void onSuccess(WorkPointPageData bean) {
                        // View can be null here, so the result is dropped instead of calling into
                        // a view that is no longer held.
                        if (null != View) {
                            View.getPageDataSuccess(bean);
                        }
                    }
                });
    }
}
