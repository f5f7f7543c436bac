/*
 * Loads the current user's interview list through JobServices.getMyJobInterviewList, applies
 * RxSchedulers.compose, and delivers the result to the view through a BaseObserver bound to this
 * presenter and its view.
 */
package com.gb.meltetia.modules.job.jobInterview;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

public class JobInterviewListPresenter extends BasePresenterImpl<JobInterviewListContact.View> implements JobInterviewListContact.Presenter {
    public JobInterviewListPresenter(JobInterviewListContact.View view) {
        super(view);
    }

    @Override
    public void getInterviewList() {
        RetrofitManager.getInstance().buildServices(JobServices.class)
                .getMyJobInterviewList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<JobInterview>>(this,View) {
                    @Override
                    protected void onSuccess(BaseListResponse<JobInterview> listData) {
                        // Skips delivery when View is null, so the callback never calls into a
                        // missing view.
                        if(View!=null){
                            // A null response or null list is reported as (null, false). The view
                            // therefore still gets a callback and treats the result as a last page
                            // with no items.
                            if(listData!=null&&listData.getList()!=null){
                                View.getInterviewListSuccess(listData.getList(),listData.isHasNextPage());
                            }else{
                                View.getInterviewListSuccess(null,false);
                            }
                        }
                    }
                });
    }
}
