/*
 * Sends a rematch request for a job-matching record by id through the JobServices Retrofit
 * service, applies the shared RxSchedulers transformer, and hands the string the server returns to
 * the view's rematchJobMatchingSuccess.
 */
package com.gb.meltetia.main.home.jobMatching;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

public class JobMatchingRematchPresenter extends BasePresenterImpl<JobMatchingRematchContact.View> implements JobMatchingRematchContact.Presenter {
    public JobMatchingRematchPresenter(JobMatchingRematchContact.View view) {
        super(view);
    }

    @Override
    public void rematchJobMatching(String id) {
        RetrofitManager.getInstance().buildServices(JobServices.class)
                .rematchJobMatching(id).compose(RxSchedulers.compose()).subscribe(new BaseObserver<String>(this,View) {
            @Override
            protected void onSuccess(String id) {
                // The view can be gone by the time the response arrives, so the callback is
                // dropped when View is null.
                if(View!=null){
                    View.rematchJobMatchingSuccess(id);
                }
            }
        });
    }
}
