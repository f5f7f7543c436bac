/*
 * Fetches one salary record by id through the StaffServingServices Retrofit service and passes it
 * to the view. The request runs through RxSchedulers.compose() and is observed by a BaseObserver
 * tied to this presenter and its View field. Only onSuccess is overridden here, so other outcomes
 * follow BaseObserver's own handling.
 */
package com.gb.meltetia.modules.staffServing.salary.detail;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.staffServing.StaffServingServices;

public class SalaryDetailPresenter extends BasePresenterImpl<SalaryDetailContact.View> implements SalaryDetailContact.Presenter {

    public SalaryDetailPresenter(SalaryDetailContact.View view) {
        super(view);
    }

    @Override
    public void getDetails(String id) {
        // The service is built from RetrofitManager on each call, and the id is passed through
        // unchanged; the fragment sends "" when it has no id.
        RetrofitManager.getInstance().buildServices(StaffServingServices.class).getSalaryDetails(id).compose(RxSchedulers.compose()).subscribe(new BaseObserver<SalaryDetailEntity>(this, View) {
            @Override
            protected void onSuccess(SalaryDetailEntity data) {
                // Checked because the View field may be null by the time the response arrives; in
                // that case the result is dropped.
                if (View != null) {
                    View.getDetailsSuccess(data);
                }
            }
        });
    }
}
