/*
 * Fetches one page of salary records for a serving user and wage date from the staff-serving
 * service and reports the result to the view. The request runs through the shared scheduler
 * transform, and a BaseObserver built with this presenter and its view delivers the response to
 * onSuccess.
 */
package com.gb.meltetia.modules.staffServing.salary;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.staffServing.StaffServingServices;

public class SalaryInquiryPresenter extends BasePresenterImpl<SalaryInquiryContact.View> implements SalaryInquiryContact.Presenter {
    public SalaryInquiryPresenter(SalaryInquiryContact.View view) {
        super(view);
    }

    @Override
    public void getSalaryList(String serverUserId, String wageDate, int pageNo, int pageNum) {
        RetrofitManager.getInstance()
                .buildServices(StaffServingServices.class)
                .getSalaryList(serverUserId, wageDate, pageNo, pageNum)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SalaryBaseResponse<SalaryEntity>>(this, View) {
                    @Override
                    protected void onSuccess(SalaryBaseResponse<SalaryEntity> response) {
                        // Nothing is reported when the view reference is null at the time the
                        // response arrives.
                        if (View != null) {
                            if (response != null && response.getList() != null) {
                                View.getSalaryListSuccess(response.getList(), response.isHasNextPage());
                            } else {
                                // A missing response or list still calls getSalaryListSuccess,
                                // with a null list and false, so the view hears back on every
                                // successful call.
                                View.getSalaryListSuccess(null, false);
                            }
                            // Totals are sent after the list and only when a response exists; id
                            // and name arrive as empty strings when absent.
                            if (response != null) {
                                View.getSalaryTotal(response.getTotalAmount(), response.getServerUserId(), response.getServerUserName());
                            }
                        }
                    }
                });
    }
}
