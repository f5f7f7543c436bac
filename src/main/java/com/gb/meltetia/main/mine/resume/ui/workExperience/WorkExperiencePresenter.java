/*
 * Sends work-experience add, update and delete requests through the ResumeServices interface built
 * by RetrofitManager, applies RxSchedulers.compose() to each, and reports success to the view held
 * by BasePresenterImpl. Every request subscribes a BaseObserver that is given this presenter and
 * the view. Only onSuccess is overridden, so any error handling stays in BaseObserver. Each
 * success callback first checks View for null.
 */
package com.gb.meltetia.main.mine.resume.ui.workExperience;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.main.mine.resume.ResumeServices;
import com.gb.meltetia.main.mine.resume.entity.WorksBean;

public class WorkExperiencePresenter extends BasePresenterImpl<WorkExperienceContact.View> implements WorkExperienceContact.Presenter {

    public WorkExperiencePresenter(WorkExperienceContact.View view) {
        super(view);
    }


    @Override
    public void addWorkExperience(String position, String enterprise, String startTime, String endTime, String content) {
        // The view receives the bean returned by the server, not one built from the input strings.
        RetrofitManager.getInstance().buildServices(ResumeServices.class).addWorkExperience(position, enterprise, startTime, endTime, content).compose(RxSchedulers.compose()).subscribe(new BaseObserver<WorksBean>(this,View) {
            @Override
            protected void onSuccess(WorksBean bean) {
                if (View!=null){
                    View.addWorkExperienceSuccess(bean);
                }
            }
        });
    }

    @Override
    public void updateWorkExperience(String id, String position, String enterprise, String startTime, String endTime, String content) {
        RetrofitManager.getInstance().buildServices(ResumeServices.class).updateWorkExperience(id, position, enterprise, startTime, endTime, content).compose(RxSchedulers.compose()).subscribe(new BaseObserver<WorksBean>(this,View) {
            @Override
            protected void onSuccess(WorksBean bean) {
                if (View!=null){
                    View.updateWorkExperienceSuccess(bean);
                }
            }
        });
    }

    @Override
    public void deleteWorkExperience(int id) {
        // The delete response body is discarded, and success is reported with the id argument. The
        // inner class can capture id because id is effectively final.
        RetrofitManager.getInstance().buildServices(ResumeServices.class).deleteWorkExperience(id).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Object>(this,View) {
            @Override
            protected void onSuccess(Object o) {
                if (View!=null){
                    View.deleteWorkExperienceSuccess(id);
                }
            }
        });
    }
}
