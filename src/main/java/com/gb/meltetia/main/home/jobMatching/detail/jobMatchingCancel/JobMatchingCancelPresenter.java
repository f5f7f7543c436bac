/*
 * Sends a cancel-match request with the id, reason and detail through JobServices. On success it
 * tells the view, which closes the screen and broadcasts the status change.
 */
package com.gb.meltetia.main.home.jobMatching.detail.jobMatchingCancel;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

public class JobMatchingCancelPresenter extends BasePresenterImpl<JobMatchingCancelContact.View> implements JobMatchingCancelContact.Presenter {

    public JobMatchingCancelPresenter(JobMatchingCancelContact.View view) {
        super(view);
    }

    @Override
    public void cancelJobMatching(String id, String reason, String content) {
        RetrofitManager.getInstance().buildServices(JobServices.class).cancelJobMatching(id, reason, content)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The response body is ignored and only its arrival matters. The callback
                        // is skipped when View is null.
                        if (View != null) {
                            View.cancelJobMatchingSuccess();
                        }
                    }
                });
    }
}
