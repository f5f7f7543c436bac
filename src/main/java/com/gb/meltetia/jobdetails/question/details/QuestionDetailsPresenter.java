/*
 * Presenter for one question's detail screen: it loads the question by publisher, job and question
 * id, and posts the user's answer. Both requests get their JobServices API from the
 * RetrofitManager singleton, pass through the schedulers from RxSchedulers.compose(), and
 * subscribe with a BaseObserver given this presenter and its view. Only the success path is
 * handled here. On success the presenter calls the matching view method, but only while a view is
 * held.
 */
package com.gb.meltetia.jobdetails.question.details;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

import okhttp3.RequestBody;

public class QuestionDetailsPresenter extends BasePresenterImpl<QuestionDetailsContact.View>
        implements QuestionDetailsContact.Presenter {

    public QuestionDetailsPresenter(QuestionDetailsContact.View view) {
        super(view);
    }

    @Override
    public void getQuestionDetails(String publisherId, String jobId, String questionId) {
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .getJobQuestionDetails(publisherId, jobId, questionId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<QuestionDetails>(this, View) {
                    @Override
                    protected void onSuccess(QuestionDetails details) {
                        // View is the field inherited from BasePresenterImpl. When it is null the
                        // result is dropped.
                        if (View != null) {
                            View.getQuestionDetailsSuccess(details);
                        }
                    }
                });
    }

    @Override
    public void releaseAnswers(String publisherId, String jobId, String publisherQuestionId, String content) {
        // The answer goes out as a request body. The id passed in as publisherQuestionId is sent
        // under the key "questionId", next to the answer text under "content".
        RequestBody body = new ParamsManager()
                .addParams("publisherId", publisherId)
                .addParams("jobId", jobId)
                .addParams("questionId", publisherQuestionId)
                .addParams("content", content)
                .convert2RequestBody();

        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .releaseQuestionAnswers(body)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object data) {
                        // The response payload is ignored; the view is only told that posting
                        // worked.
                        if (View != null) {
                            View.releaseAnswersSuccess();
                        }
                    }
                });
    }
}
