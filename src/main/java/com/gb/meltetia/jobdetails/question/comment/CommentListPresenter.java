/*
 * Makes the comment screen's two network calls through JobServices from RetrofitManager. Each call
 * applies RxSchedulers.compose and hands its result to the view held by BasePresenterImpl.
 * getCommentList loads the comments for one answer. comment packs five fields into a request body
 * and posts it. Both success paths return early when View is null.
 */
package com.gb.meltetia.jobdetails.question.comment;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

import okhttp3.RequestBody;

public class CommentListPresenter extends BasePresenterImpl<CommentListContact.View> implements CommentListContact.Presenter {

    public CommentListPresenter(CommentListContact.View view) {
        super(view);
    }

    @Override
    public void getCommentList(String publisherId, String jobId, String questionId, String answerId) {

        RetrofitManager.getInstance().buildServices(JobServices.class)
                .getCommentList(publisherId, jobId, questionId, answerId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<Comment>>(this, View) {

                    @Override
                    protected void onSuccess(BaseListResponse<Comment> baseListResponse) {
                        // The callback is skipped when View is null, so a response that arrives
                        // late touches no view.
                        if (View == null) {
                            return;
                        }
                        // A missing response or list is reported as null with hasNextPage false,
                        // so the fragment still gets its callback.
                        if (baseListResponse == null || baseListResponse.getList() == null) {
                            View.getCommentListSuccess(null, false);
                            return;
                        }
                        View.getCommentListSuccess(baseListResponse.getList(), baseListResponse.isHasNextPage());
                    }
                });
    }

    @Override
    public void comment(String publisherId, String jobId, String questionId, String answerId, String content) {
        // The body is built from five keyed values. Nothing here checks them for null before they
        // are added.
        RequestBody requestBody = new ParamsManager()
                .addParams("publisherId", publisherId)
                .addParams("jobId", jobId)
                .addParams("questionId", questionId)
                .addParams("answerId", answerId)
                .addParams("content", content)
                .convert2RequestBody();

        RetrofitManager.getInstance().buildServices(JobServices.class)
                .releaseComment(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object s) {
                        if (View == null) {
                            return;
                        }
                        View.commentSuccess();
                    }
                });
    }
}
