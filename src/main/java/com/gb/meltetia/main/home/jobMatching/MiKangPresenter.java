/*
 * Fetches a server phone number for a matching id through JobServices.getMiKangServerNumber and
 * reports it to the view through getMobileSuccess. One failure status code is turned into
 * getMobileSuccess(null), so the view must accept null. Every other failure goes to BaseObserver's
 * default handling.
 */
package com.gb.meltetia.main.home.jobMatching;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;

public class MiKangPresenter extends BasePresenterImpl<MiKangContact.View> implements MiKangContact.Presenter {
    public MiKangPresenter(MiKangContact.View view) {
        super(view);
    }

    @Override
    public void getMobile(String matchingId) {
        // compose applies the shared scheduler transformer before the observer subscribes.
        RetrofitManager.getInstance().buildServices(JobServices.class).getMiKangServerNumber(matchingId)
                .compose(RxSchedulers.compose()).subscribe(new BaseObserver<String>(this,View) {
                    @Override
                    protected void onSuccess(String s) {
                        // The view can be gone by the time the response arrives, so the call is
                        // skipped when View is null.
                        if(View!=null){
                            View.getMobileSuccess(s);
                        }
                    }

                    @Override
                    public void onFailed(BaseResponse baseResponse) {
                        // status code 5 is reported to the view as a missing number
                        if (baseResponse.getStatusCode() == 5) {
                            // The same null check applies on this path, so a detached view
                            // receives neither the null result nor the base failure handling.
                            if(View!=null){
                                View.getMobileSuccess(null);
                            }
                        } else {
                            super.onFailed(baseResponse);
                        }
                    }
                });
    }
}
