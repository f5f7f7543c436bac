/*
 * Fetches one page of job listings and reports it to the home view. getJobs builds the JobServices
 * API, passes the query parameters on unchanged, runs the call through RxSchedulers' composer, and
 * delivers the result in a BaseObserver tied to this presenter and its view.
 */
package com.gb.meltetia.main.home;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;
import com.gb.meltetia.jobdetails.entity.Job;
import com.google.gson.Gson;

import java.util.Map;

public class HomePresenter extends BasePresenterImpl<HomeContact.View> implements HomeContact.Presenter {
    private Gson mGson;

    public HomePresenter(HomeContact.View view) {
        super(view);
        mGson = new Gson();
    }

    @Override
    public void getJobs(final int queryType,
                        String locationCityCode,
                        String wage,
                        String sortType,
                        Map<String,String> jobTypes,
                        Map<String,String> welfareTypes,
                        int pageNum,
                        int pageSize) {
        // A service is built for each call through RetrofitManager. The filter maps are passed on
        // as the same map objects the caller built.
        RetrofitManager.getInstance().buildServices(JobServices.class)
                .getJobList(queryType,
                        locationCityCode,
                        wage,
                        sortType,
                        jobTypes,
                        welfareTypes,
                        pageNum, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<Job>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<Job> data) {
                        // Delivery is skipped when View is null.
                        if (View != null) {
                            if (data != null) {
                                View.getJobsSuccess(data.getList(), data.isHasNextPage());
                            } else {
                                // A null response is reported as an empty result with no next
                                // page, so the caller stops paging instead of waiting.
                                View.getJobsSuccess(null, false);
                            }
                        }
                    }
                });
    }
}
