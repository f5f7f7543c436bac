/*
 * Fetches one interview record through JobServices.getMyJobInterviewDetails(id, eid), applies
 * RxSchedulers.compose, and passes the result to the view through a BaseObserver tied to this
 * presenter and its view.
 */
package com.gb.meltetia.modules.job.jobInterview.details;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;
import com.gb.meltetia.modules.job.jobInterview.JobInterview;

public class JobInterviewDetailsPresenter extends BasePresenterImpl<JobInterviewDetailsContact.View> implements JobInterviewDetailsContact.Presenter {
    public JobInterviewDetailsPresenter(JobInterviewDetailsContact.View view) {
        super(view);
    }

    @Override
    public void getInterviewDetails(String id, String eid) {
        RetrofitManager.getInstance().buildServices(JobServices.class)
                .getMyJobInterviewDetails(id,eid)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<JobInterview>(this,View) {
                    @Override
                    protected void onSuccess(JobInterview data) {
                        // A null View skips delivery. A null record is passed through unchanged,
                        // and the fragment's setData then ignores it.
                        if(View!=null){
                            View.getInterviewDetailsSuccess(data);
                        }
                    }
                });
    }
}
