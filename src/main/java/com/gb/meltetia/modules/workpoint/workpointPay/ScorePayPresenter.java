/*
 * Carries out the score payment screen's network work on the store service. getStoreInfo fetches a
 * store by id and hands the result to the view. doPay packs the store id, amount and hashed
 * password into a request body and reports success to the view. Both calls give the view nothing
 * when it has been detached.
 */
package com.gb.meltetia.modules.workpoint.workpointPay;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.store.StoreInfo;
import com.gb.meltetia.modules.store.StoreServices;

import okhttp3.RequestBody;

public class ScorePayPresenter extends BasePresenterImpl<ScorePayContact.View> implements ScorePayContact.Presenter {
    public ScorePayPresenter(ScorePayContact.View view) {
        super(view);
    }


    @Override
    public void getStoreInfo(String StoreId) {
        RetrofitManager.getInstance().buildServices(StoreServices.class).getStoreInfo(StoreId)
                .compose(RxSchedulers.compose()).subscribe(new BaseObserver<StoreInfo>(this, View) {
            @Override
            protected void onSuccess(StoreInfo result) {
                if (View != null) {
                    View.getStoreInfoSuccess(result);
                }
            }
        });
    }


    @Override
    public void doPay(String StoreId, String Money, String PayPwd) {
        // Parameter names ShopId, Money and PayPwd are the keys the storePay endpoint receives,
        // and the amount goes as the raw text typed.
        ParamsManager paramsManager = new ParamsManager()
                .addParams("ShopId", StoreId)
                .addParams("Money", Money)
                .addParams("PayPwd", PayPwd);
        // The parameters are sent as one request body rather than as separate query or form
        // fields.
        RequestBody requestBody = paramsManager.convert2RequestBody();
        RetrofitManager.getInstance().buildServices(StoreServices.class).storePay(requestBody)
                .compose(RxSchedulers.compose()).subscribe(new BaseObserver<Object>(this, View) {
            @Override
            protected void onSuccess(Object result) {
                // Only success is reported. Failures reach no view method here, so the password
                // dialog stays open for another try.
                if (View != null) {
                    View.doPaySuccess();
                }
            }
        });
    }


}
