/*
 * Fetches evaluation tags through JobServices and hands them to the view. getEvaluateTags builds
 * the service and applies the shared RxSchedulers transformer. It then subscribes a BaseObserver
 * that is tied to this presenter and its view, and onSuccess forwards the list.
 */
package com.gb.meltetia.main.home.jobMatching.detail.evaluate;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

public class JobMatchingEvaluateTagsPresenter extends BasePresenterImpl<JobMatchingEvaluateTagsContact.View> implements JobMatchingEvaluateTagsContact.Presenter {
    public JobMatchingEvaluateTagsPresenter(JobMatchingEvaluateTagsContact.View view) {
        super(view);
    }

    @Override
    public void getEvaluateTags() {
        RetrofitManager.getInstance().buildServices(JobServices.class).getEvaluateTags()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<EvaluateTag>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<EvaluateTag> evaluateTagBaseList) {
                        // Forwards only when the view, the response and its list are all non-null.
                        // Otherwise the result is dropped and getEvaluateTagsSuccess is not
                        // called, so the view never receives a null list.
                        if (View != null && evaluateTagBaseList != null && evaluateTagBaseList.getList() != null) {
                            View.getEvaluateTagsSuccess(evaluateTagBaseList.getList());
                        }
                    }
                });
    }
}
