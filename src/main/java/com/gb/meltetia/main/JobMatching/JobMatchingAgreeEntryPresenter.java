/*
 * Sends an agree-to-entry call for one job id through the job service and tells the view when it
 * succeeds; this presenter handles only the success path.
 */
package com.gb.meltetia.main.JobMatching;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

public class JobMatchingAgreeEntryPresenter extends BasePresenterImpl<JobMatchingAgreeEntryContact.View>
        implements JobMatchingAgreeEntryContact.Presenter {

    public JobMatchingAgreeEntryPresenter(JobMatchingAgreeEntryContact.View view) {
        super(view);
    }

    @Override
    public void agreeEntryJob(String jobId) {

        // The job id is passed straight through without checks, so an empty or null id reaches the
        // service as given.
        RetrofitManager.getInstance()
                .buildServices(JobServices.class).agreeEntryJob(jobId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Skips the callback when no view is present.
                        if (View != null) {
                            View.agreeEntryJobSuccess();
                        }
                    }
                });
    }
}
