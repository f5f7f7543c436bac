/*
 * Presenter for the question list: it loads one page of a job's questions and posts a new
 * question. Both requests build their JobServices API from the RetrofitManager singleton, apply
 * RxSchedulers.compose(), and subscribe with a BaseObserver given this presenter and its view.
 * Successful results are forwarded to the view.
 */
package com.gb.meltetia.jobdetails.question.list;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobQuestionInfo;
import com.gb.meltetia.jobdetails.JobServices;

import okhttp3.RequestBody;

public class QuestionListPresenter extends BasePresenterImpl<QuestionListContact.View>
        implements QuestionListContact.Presenter {

    public QuestionListPresenter(QuestionListContact.View view) {
        super(view);
    }

    @Override
    public void getQuestionList(String publisherId, String jobId, int pageIndex, int pageSize) {
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .getJobQuestionInfo(publisherId, jobId, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<JobQuestionInfo>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<JobQuestionInfo> response) {
                        // A missing response or list is reported as a null page with hasNextPage
                        // false, so the view sees no more data instead of receiving nothing.
                        if (response == null || response.getList() == null) {
                            View.getQuestionListSuccess(null, false);
                        } else {
                            View.getQuestionListSuccess(response.getList(), response.isHasNextPage());
                        }
                    }
                });
    }

    @Override
    public void releaseQuestion(String publisherId, String jobId, String question) {
        // The question text is sent under "content"; no question id is included, since the server
        // creates the question.
        RequestBody body = new ParamsManager()
                .addParams("publisherId", publisherId)
                .addParams("jobId", jobId)
                .addParams("content", question)
                .convert2RequestBody();

        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .releaseQuestion(body)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object data) {
                        // The view is told only that posting worked; the payload is not read.
                        if (View != null) {
                            View.releaseQuestionSuccess();
                        }
                    }
                });
    }
}
