/*
 * Fetches a QR code image for a shop over the network and passes the body's bytes to the attached
 * view on success. Failures are only printed, and the subscription is handed to addDisposable so
 * the base presenter holds it.
 */
package com.gb.meltetia.modules.store.myStore;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.store.StoreServices;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class StorePresenter extends BasePresenterImpl<StoreContact.View> implements StoreContact.Presenter {

    public StorePresenter(StoreContact.View mView) {
        super(mView);
    }

    @Override 
    public void generateQRCode(String appId, String code_type, String shopId, int size) {
        addDisposable(RetrofitManager.getInstance().buildServices(StoreServices.class).generateQRCodeImage(appId, code_type, shopId, size).compose(RxSchedulers.compose())
                .subscribe(new Consumer<okhttp3.ResponseBody>() {
                    @Override
                    public void accept(ResponseBody data) throws Exception {
                        // Reads the whole response body into memory; under RxJava a failure thrown
                        // here is routed to the error consumer below.
                        byte[] bytes = data.bytes();
                        // Guards against a null view, so the bytes are dropped if no view is
                        // attached.
                        if (View != null) {
                            View.generateQRCodeSuccess(bytes);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; the view gets no failure callback.
                        throwable.printStackTrace();
                    }
                }));
    }

}
