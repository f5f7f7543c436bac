/*
 * Fetches a URL for one type string from DuibaServices and hands it to the attached view together
 * with that same type. This lets one view tell apart replies to several requests.
 */
package com.gb.meltetia.commonUI.commonpresenter.duiba;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

public class DuibaPresenter extends BasePresenterImpl<DuibaContact.View> implements DuibaContact.Presenter {

    public DuibaPresenter(DuibaContact.View view) {
        super(view);
    }

    @Override
    public void getDuibaUrl(String duibaType) {
        // Builds the service through the shared RetrofitManager and applies RxSchedulers.compose()
        // before subscribing. BaseObserver gets this presenter and the view, and onSuccess
        // receives the String payload.
        RetrofitManager.getInstance()
                .buildServices(DuibaServices.class)
                .getDuibaUrl(duibaType)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>(this, View) {

                    @Override
                    protected void onSuccess(String url) {
                        // The view is checked again here because the reply arrives later and View
                        // may be null by then. duibaType is captured from the call, so the view
                        // can match each URL to its request.
                        if (View != null) {
                            View.getDuibaUrlSuccess(duibaType, url);
                        }
                    }

                });
    }
}
