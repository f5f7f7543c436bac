/*
 * Fetches the details of one leave application, or cancels one, by id through the leave network
 * service. Both requests use the shared scheduler transform and a BaseObserver bound to this
 * presenter and its view. Only success is handled here, and the result is forwarded only if the
 * view is still set.
 */
package com.gb.meltetia.main.mine.leave.ui.detail;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.main.mine.leave.entity.DepartureDetailsBean;
import com.gb.meltetia.main.mine.leave.ui.LeaveService;

public class LeaveDetailPresenter extends BasePresenterImpl<LeaveDetailContact.View> implements LeaveDetailContact.Presenter {

    public LeaveDetailPresenter(LeaveDetailContact.View view) {
        super(view);
    }

    @Override
    public void getDetails(String id) {
        RetrofitManager.getInstance().buildServices(LeaveService.class)
                .getLeaveDetails(id)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<DepartureDetailsBean>(this, View) {
                    @Override
                    protected void onSuccess(DepartureDetailsBean departureDetailsBean) {
                        if (View != null) {
                            // The parsed body goes to the view unchanged, with no null check here.
                            View.getDetailsSuccess(departureDetailsBean);
                        }
                    }
                });
    }

    @Override
    public void cancelApply(String id) {
        RetrofitManager.getInstance().buildServices(LeaveService.class)
                .cancelLeaveApply(id)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (View != null) {
                            View.cancelApplySuccess();
                        }
                    }
                });
    }
}
