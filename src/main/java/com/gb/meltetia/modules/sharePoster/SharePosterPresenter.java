/*
 * Requests a user's QR image through ShareServices and hands the raw response bytes to the view.
 * The subscription is passed to addDisposable. Failures are only printed; the view gets no
 * callback for them.
 */
package com.gb.meltetia.modules.sharePoster;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class SharePosterPresenter extends BasePresenterImpl<SharePosterContact.View> implements SharePosterContact.Presenter {


    public SharePosterPresenter(SharePosterContact.View view) {
        super(view);
    }

    @Override
    public void generateMyQrImage(String userId, String userImgUrl) {
        Observable<ResponseBody> observable = RetrofitManager.getInstance().buildServices(ShareServices.class).generate(userId, userImgUrl);
        addDisposable(observable.compose(RxSchedulers.compose()).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                // bytes() reads the whole body into memory. An IOException thrown here goes to the
                // error consumer below, because RxJava routes exceptions thrown in onNext to
                // onError.
                byte[] data = responseBody.bytes();
                if (View != null) {
                    View.generateMyQrImageSuccess(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }));
    }
}
