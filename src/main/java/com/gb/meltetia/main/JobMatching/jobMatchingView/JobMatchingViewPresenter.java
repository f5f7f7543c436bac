/*
 * Presenter that fetches the user's current job-matching status over Retrofit and hands the result
 * to the attached view.
 */
package com.gb.meltetia.main.JobMatching.jobMatchingView;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;
import com.gb.meltetia.main.home.jobMatching.detail.JobMatchingDetailData;

/**
* Description : 求职意向
*/

public class JobMatchingViewPresenter extends BasePresenterImpl<JobMatchingViewContact.View> implements JobMatchingViewContact.Presenter {
    public JobMatchingViewPresenter(JobMatchingViewContact.View view) {
        super(view);
    }

    @Override
    public void getCurrentJobMatchingStatus() {
        // The request is built through the shared RetrofitManager, and RxSchedulers.compose
        // applies its threading. BaseObserver receives this presenter and its view, and only the
        // success path is handled here.
        RetrofitManager.getInstance().buildServices(JobServices.class).getCurrentJobMatchingStatusData()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<JobMatchingDetailData>(this, View) {
                    @Override
                    protected void onSuccess(JobMatchingDetailData data) {
                        // The view may be detached before the response arrives, and this check
                        // drops such a late result. The data is passed on unchanged, and
                        // JobMatchingView treats null as no current service.
                        if(JobMatchingViewPresenter.this.View!=null){
                            ((JobMatchingViewContact.View) JobMatchingViewPresenter.this.View).getCurrentJobMatchingStatusSuccess(data);
                        }
                    }
                });
    }
}
