/*
 * Loads one page of search results for the job list screen. It builds the job service, applies the
 * shared scheduler transform, and subscribes. On success it passes the page's jobs and its
 * next-page flag back to the view that was given in the constructor.
 */
package com.gb.meltetia.modules.search.result;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;
import com.gb.meltetia.jobdetails.entity.Job;

import java.util.Map;

public class SearchJobListPresenter extends BasePresenterImpl<SearchJobListContact.View> implements SearchJobListContact.Presenter{

    public SearchJobListPresenter(SearchJobListContact.View view) {
        super(view);
    }

    @Override
    public void getJobs(int pageType, String keyword, String city,String salary, String sort,  Map<String,String> jobType, Map<String,String> welfare,int pageIndex, int pageSize) {
        // The map arguments go to the service as they are, so a map holding several entries with
        // the same key text sends all of them.
        RetrofitManager.getInstance().buildServices(JobServices.class)
                .searchJob(keyword, city, salary, sort,jobType,welfare,pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<Job>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<Job> jobListResponse) {
                        // The view reference is checked before use, since the response can arrive
                        // after the view is gone.
                        if (View != null) {
                            if(jobListResponse!=null){
                                View.getJobsSuccess(jobListResponse.getList(), jobListResponse.isHasNextPage());
                            }else{
                                // A null response is reported as an empty page with no next page,
                                // so the list can still finish loading.
                                View.getJobsSuccess(null, false);
                            }
                        }
                    }
                });
    }
}
