/*
 * Sends job-intention add and update requests through a Retrofit-built ResumeServices and passes
 * successful results to the view. Both requests are asynchronous and use the threading set by
 * RxSchedulers.compose. Each is subscribed with a BaseObserver that is given this presenter and
 * the view, and only onSuccess is overridden here, so every other outcome is left to BaseObserver.
 */
package com.gb.meltetia.main.mine.resume.ui.positionIntention;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.main.mine.resume.ResumeServices;
import com.gb.meltetia.main.mine.resume.entity.IntentionBean;

public class PositionIntentionPresenter extends BasePresenterImpl<PositionIntentionContact.View> implements PositionIntentionContact.Presenter{

    public PositionIntentionPresenter(PositionIntentionContact.View view) {
        super(view);
    }

    @Override
    public void addPositionIntention(String intentionCity, String intentionSalary, String intentionPosition) {
        // The add request sends city, salary and position in that order, and the IntentionBean it
        // returns is handed unchanged to the view.
        RetrofitManager.getInstance()
                .buildServices(ResumeServices.class)
                .addPositionIntention(intentionCity,intentionSalary,intentionPosition)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<IntentionBean>(this,View) {
                    @Override
                    protected void onSuccess(IntentionBean result) {
                        // The view is checked for null before each callback, so a success with no
                        // view attached is dropped.
                        if(View!=null){
                            View.addPositionIntentionSuccess(result);
                        }
                    }
                });
    }

    @Override
    public void updatePositionIntention(String intentionId, String intentionCity, String intentionSalary, String intentionPosition) {
        // The update request sends the id first, and its response body is ignored; only the fact
        // of success reaches the view.
        RetrofitManager.getInstance()
                .buildServices(ResumeServices.class)
                .updatePositionIntention(intentionId, intentionCity, intentionSalary, intentionPosition)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this,View) {
                    @Override
                    protected void onSuccess(Object result) {
                        if(View!=null){
                            View.updatePositionIntentionSuccess();
                        }
                    }
                });
    }
}
