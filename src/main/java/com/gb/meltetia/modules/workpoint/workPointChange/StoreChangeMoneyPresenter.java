/*
 * Sends a money-change request to the store service and tells the attached view when it succeeds.
 */
package com.gb.meltetia.modules.workpoint.workPointChange;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.store.StoreServices;

public class StoreChangeMoneyPresenter extends BasePresenterImpl<StoreChangeMoneyContact.View> implements StoreChangeMoneyContact.Presenter {
    public StoreChangeMoneyPresenter(StoreChangeMoneyContact.View view) {
        super(view);
    }

    @Override
    public void change(String money) {
        RetrofitManager.getInstance().buildServices(StoreServices.class)
                .changeMoney(money)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object result) {
                        // View is checked because it can be null, so a response that arrives after
                        // the screen has gone is dropped.
                        if (View != null) {
                            View.changeSuccess();
                        }
                    }
                });

    }
}
