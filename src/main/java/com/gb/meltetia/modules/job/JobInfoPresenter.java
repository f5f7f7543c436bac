/*
 * Fetches the entry job info through the Retrofit-built JobServices, applies the shared
 * RxSchedulers transformer, and hands the result to the attached view. A failure with status code
 * 5 is reported to the view as a success carrying null. This presenter passes no other failure
 * code on to the view.
 */
package com.gb.meltetia.modules.job;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;
import com.meltetia.commonlibrary.entity.JobInfo;

public class JobInfoPresenter extends BasePresenterImpl<JobInfoContact.View> implements JobInfoContact.Presenter {

    public JobInfoPresenter(JobInfoContact.View view) {
        super(view);
    }

    @Override
    public void getJobInfo() {
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .getEntryJobInfo()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<JobInfo>() {
                    @Override
                    protected void onSuccess(JobInfo jobInfo) {
                        // The view field can be null, so each callback checks it before use.
                        if (View != null) {
                            View.getJobInfoSuccess(jobInfo);
                        }
                    }

                    @Override
                    public void onFailed(BaseResponse response) {
                        // Only code 5 is forwarded, as a null JobInfo through the success
                        // callback.
                        if (response.getStatusCode() == 5) {
                            if (View != null) {
                                View.getJobInfoSuccess(null);
                            }
                        }
                    }
                });
    }
}
