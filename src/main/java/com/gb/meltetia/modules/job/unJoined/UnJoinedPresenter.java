/*
 * Fetches one page of jobs for the unjoined list and passes it to the view. getJobList builds a
 * JobServices client through RetrofitManager, applies the shared RxSchedulers transformer and
 * subscribes with a BaseObserver bound to this presenter and its view. On success, the list goes
 * to getJobListSuccess, or null goes there when the response or its list is absent.
 */
package com.gb.meltetia.modules.job.unJoined;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;
import com.gb.meltetia.jobdetails.entity.Job;

import java.util.HashMap;

public class UnJoinedPresenter extends BasePresenterImpl<UnJoinedContactContact.View> implements UnJoinedContactContact.Presenter {

    public UnJoinedPresenter(UnJoinedContactContact.View View) {
        super(View);
    }

    @Override
    public void getJobList(int pageIndex, int pageSize) {
        // The leading 2, the three nulls and the two empty maps are fixed arguments to
        // JobServices.getJobList; only pageIndex and pageSize change from call to call.
        RetrofitManager.getInstance().buildServices(JobServices.class).getJobList(2,null, null, null, new HashMap<>(), new HashMap<>(), pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<Job>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<Job> listResponse) {
                        // If View is null when the response arrives, the result is dropped and the
                        // view is not called.
                        if(View!=null) {
                            if (listResponse != null && listResponse.getList() != null) {
                                View.getJobListSuccess(listResponse.getList());
                            }else{
                                View.getJobListSuccess(null);
                            }
                        }
                    }
                });
    }
}
