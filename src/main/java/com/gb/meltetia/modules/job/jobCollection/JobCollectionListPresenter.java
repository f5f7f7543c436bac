/*
 * Carries out the collection list's three network requests through the JobServices API and
 * forwards each successful result to the view. Each call builds the service from RetrofitManager,
 * applies RxSchedulers.compose(), and subscribes with a BaseObserver given this presenter and the
 * view. Only onSuccess is overridden, so failures are left to BaseObserver. Each callback checks
 * that the view is still non-null before calling it.
 */
package com.gb.meltetia.modules.job.jobCollection;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

public class JobCollectionListPresenter extends BasePresenterImpl<JobCollectionListContact.View> implements JobCollectionListContact.Presenter {

    public JobCollectionListPresenter(JobCollectionListContact.View view) {
        super(view);
    }

    @Override
    public void getCollectionList() {
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .getCollectionJobList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<JobCollection>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<JobCollection> jobCollectionBaseListResponse) {
                        if (null != View) {
                            // A missing response or list is reported as a null list with no next
                            // page, so the view still gets a callback after a successful request.
                            if (jobCollectionBaseListResponse != null && jobCollectionBaseListResponse.getList() != null) {
                                View.getCollectionListSuccess(jobCollectionBaseListResponse.getList(), jobCollectionBaseListResponse.isHasNextPage());
                            } else {
                                View.getCollectionListSuccess(null, false);
                            }
                        }
                    }
                });
    }

    @Override
    public void clearCollection() {
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .clearJobCollection()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (null != View) {
                            View.clearCollectionSuccess();
                        }
                    }
                });
    }

    @Override
    public void deleteACollection(final String jobCollectionId) {
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .deleteAJobCollection(new ParamsManager()
                        .addParams("id", jobCollectionId)
                        .convert2RequestBody())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (null != View) {
                            View.deleteACollectionSuccess(jobCollectionId);
                        }
                    }
                });
    }
}
