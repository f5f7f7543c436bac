/*
 * Loads the resume data for a user through the ResumeServices Retrofit interface and passes the
 * result to the attached view.
 */
package com.gb.meltetia.main.mine.resume.ui;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.main.mine.resume.ResumeServices;
import com.gb.meltetia.main.mine.resume.entity.ResumeDateBean;

public class ResumePresenter extends BasePresenterImpl<ResumeContact.View> implements ResumeContact.Presenter {

    public ResumePresenter(ResumeContact.View view) {
        super(view);
    }

    @Override
    public void getResumeData(String userId) {
        // The service is built from RetrofitManager on every call, then the request is run with
        // the shared scheduler transformer.
        RetrofitManager.getInstance().buildServices(ResumeServices.class)
                .getResumeInfo(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeDateBean>(this, View) {
                    @Override
                    protected void onSuccess(ResumeDateBean resumeDateBean) {
                        // The view is checked again here because it may have been detached before
                        // the response arrived.
                        if (null != View) {
                            View.getResumeDataSuccess(resumeDateBean);
                        }
                    }
                });
    }

}
