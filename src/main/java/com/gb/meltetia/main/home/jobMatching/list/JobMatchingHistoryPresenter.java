/*
 * Loads one page of job-matching history through JobServices and reports it to the list view
 * together with the response's next-page flag.
 */
package com.gb.meltetia.main.home.jobMatching.list;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;
import com.gb.meltetia.main.home.jobMatching.JobMatchingData;

public class JobMatchingHistoryPresenter extends BasePresenterImpl<JobMatchingContact.View> implements JobMatchingContact.Presenter {
    public JobMatchingHistoryPresenter(JobMatchingContact.View view) {
        super(view);
    }

    @Override
    public void getList(int pageIndex, int pageSize) {
        RetrofitManager.getInstance().buildServices(JobServices.class).getJobMatchingHistory(pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<JobMatchingData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<JobMatchingData> jobMatchingDataBaseListResponse) {
                        if (View != null) {
                            // A null response or a null list is still reported, as
                            // getListSuccess(null, false), so a non-null View always gets a reply
                            // when the request succeeds.
                            if (jobMatchingDataBaseListResponse != null && jobMatchingDataBaseListResponse.getList() != null) {
                                // Passes the server's isHasNextPage so the list knows whether more
                                // pages can be loaded.
                                View.getListSuccess(jobMatchingDataBaseListResponse.getList(), jobMatchingDataBaseListResponse.isHasNextPage());
                            } else {
                                View.getListSuccess(null, false);
                            }
                        }
                    }
                });
    }
}
