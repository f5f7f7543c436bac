/*
 * Sends the entered name and ID number to UserServices.verifyRealName through RetrofitManager,
 * with RxSchedulers applied, and relays the outcome to the view. A success carrying a message goes
 * to verifySuccess, and a failed response's message goes to verifyFailed; each is skipped when
 * View is null.
 */
package com.gb.meltetia.main.mine.verifyReal;

import com.gb.meltetia.commonUI.UserServices;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

public class VerifyRealPresenter extends BasePresenterImpl<VerifyRealContact.View> implements VerifyRealContact.Presenter {

    public VerifyRealPresenter(VerifyRealContact.View view) {
        super(view);
    }

    @Override
    public void verify(String name, String idCard) {
        RetrofitManager
                .getInstance()
                .buildServices(UserServices.class)
                .verifyRealName(name, idCard)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        if (View != null) {
                            View.verifySuccess(msg);
                        }
                    }

                    @Override
                    public void onFailed(BaseResponse baseResponse) {
                        if (View != null) {
                            View.verifyFailed(baseResponse.getMessage());
                        }
                    }

                    // Left empty, so results reach the view only through the message-carrying
                    // onSuccess and onFailed.
                    @Override
                    protected void onSuccess(Object o) {

                    }
                });
    }
}
