/*
 * Fetches one page of recommended enterprises through the job service and hands the result to the
 * bound view. The request passes through the shared RxSchedulers transform, and a BaseObserver
 * built from this presenter and its view receives the response.
 */
package com.gb.meltetia.main.JobMatching;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

public class EnterpriseRecommendPresenter extends BasePresenterImpl<EnterpriseRecommendContact.View>
        implements EnterpriseRecommendContact.Presenter {

    public EnterpriseRecommendPresenter(EnterpriseRecommendContact.View view) {
        super(view);
    }

    @Override
    public void getRecommendEnterprise(int page, int pageSize) {

        RetrofitManager.getInstance()
                .buildServices(JobServices.class).getEnterpriseRecommendList(page, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<EnterpriseRecommendEntity>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<EnterpriseRecommendEntity> response) {
                        // The callback is made only while View is non-null; otherwise the response
                        // is dropped.
                        if (View != null) {

                            if (response != null && response.getList() != null && response.getList().size() > 0) {

                                View.getRecommendEnterpriseSuccess(response.getList());

                            } else {

                                // A null response, a missing list and an empty list are all
                                // reported as null, so the view gets either a non-empty list or
                                // null, never an empty list.
                                View.getRecommendEnterpriseSuccess(null);
                            }
                        }
                    }
                });
    }
}
