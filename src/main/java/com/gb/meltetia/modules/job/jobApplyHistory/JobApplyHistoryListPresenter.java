/*
 * Requests application history for a type filter through the Retrofit-built JobServices and
 * applies the shared RxSchedulers transformer. It then passes the list and its hasNextPage flag to
 * the view. The observer is built with both this presenter and the view.
 */
package com.gb.meltetia.modules.job.jobApplyHistory;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

public class JobApplyHistoryListPresenter extends BasePresenterImpl<JobApplyHistoryListContact.View>
        implements JobApplyHistoryListContact.Presenter {

    public JobApplyHistoryListPresenter(JobApplyHistoryListContact.View view) {
        super(view);
    }

    @Override
    public void getHistoryList(String type) {
        RetrofitManager.getInstance().buildServices(JobServices.class)
                .getApplyJobHistory(type)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<JobApplyEntity>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<JobApplyEntity> baseListResponse) {

                        // The view field can be null, in which case nothing is delivered.
                        if (View != null) {
                            if (baseListResponse != null && baseListResponse.getList() != null) {
                                View.getHistoryListSuccess(baseListResponse.getList(), baseListResponse.isHasNextPage());
                            } else {
                                // A null response or list still reaches the view, as null with no
                                // next page, so the view gets a callback for each successful
                                // request.
                                View.getHistoryListSuccess(null, false);
                            }
                        }
                    }
                });
    }
}
