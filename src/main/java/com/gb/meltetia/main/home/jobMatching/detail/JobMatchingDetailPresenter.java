/*
 * Fetches one job-matching record by id through the JobServices Retrofit service and passes the
 * result to the bound view. Only the success path is handled here, and errors go to BaseObserver.
 */
package com.gb.meltetia.main.home.jobMatching.detail;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

public class JobMatchingDetailPresenter extends BasePresenterImpl<JobMatchingDetailContact.View> implements JobMatchingDetailContact.Presenter {

    public JobMatchingDetailPresenter(JobMatchingDetailContact.View view) {
        super(view);
    }

    @Override
    public void getDetails(String id) {
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .getJobMatchingHistoryDetail(id)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<JobMatchingDetailData>(this, View) {
                    @Override
                    protected void onSuccess(JobMatchingDetailData raw) {
                        // The view may be gone before the response arrives, so the callback is
                        // skipped when it is null.
                        if (null != View) View.getDetailsSuccess(raw);
                    }
                });
    }
}
