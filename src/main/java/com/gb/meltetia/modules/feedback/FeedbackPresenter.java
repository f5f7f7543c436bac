/*
 * Sends the feedback through UserServices on the schedulers from RxSchedulers. The observer is
 * tied to this presenter and its view. On success it calls the view's feedbackSuccess, and nothing
 * else is done with the result.
 */
package com.gb.meltetia.modules.feedback;

import com.gb.meltetia.commonUI.UserServices;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

/**
 * Submits the feedback text; the response body is ignored and only success is passed on.
 */
public class FeedbackPresenter extends BasePresenterImpl<FeedbackContact.View> implements FeedbackContact.Presenter {

    public FeedbackPresenter(FeedbackContact.View view) {
        super(view);
    }

    @Override
    public void feedback(String content) {
        RetrofitManager.getInstance().buildServices(UserServices.class)
                .feedback(content)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The view may have been cleared before the response arrives, and in that
                        // case the callback is skipped.
                        if (View != null) {
                            View.feedbackSuccess();
                        }
                    }
                });
    }
}
