/*
 * Runs the leave-status check by building LeaveService through the shared Retrofit manager,
 * applying the common scheduler transformer and passing a successful result back to the view.
 */
package com.gb.meltetia.main.mine.leave.ui;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.main.mine.leave.entity.CheckLeaveBean;

public class LeavePresenter extends BasePresenterImpl<LeaveContact.View> implements LeaveContact.Presenter {
    public LeavePresenter(LeaveContact.View view) {
        super(view);
    }

    @Override
    public void checkLeaveStatus(String shopId) {
        // Only onSuccess is overridden here, so any other outcome is handled by BaseObserver
        // alone.
        RetrofitManager.getInstance().buildServices(LeaveService.class)
                .checkLeaveStatus(shopId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CheckLeaveBean>() {
                    @Override
                    protected void onSuccess(CheckLeaveBean data) {
                        // The null check keeps a response that arrives while the view field is
                        // null from being delivered.
                        if (View != null) {
                            View.checkLeaveStatusSuccess(data);
                        }
                    }
                });
    }
}
