/*
 * Requests one page of leave records from the leave service and passes the items and the next-page
 * flag to the view. It uses the shared scheduler transform and a BaseObserver bound to this
 * presenter and its view. Only success is handled here, and nothing is cached.
 */
package com.gb.meltetia.main.mine.leave.ui.list;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.main.mine.leave.entity.LeaveOfficeBean;
import com.gb.meltetia.main.mine.leave.ui.LeaveService;

public class LeaveListPresenter extends BasePresenterImpl<LeaveListContact.View> implements LeaveListContact.Presenter {

    public LeaveListPresenter(LeaveListContact.View view) {
        super(view);
    }

    @Override
    public void getLeaveList(int pageIndex, int pageSize) {
        // pageIndex and pageSize go to the service unchanged; the presenter keeps no paging state
        // of its own.
        RetrofitManager.getInstance().buildServices(LeaveService.class)
                .getLeaveList(pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<LeaveOfficeBean>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<LeaveOfficeBean> leaveOfficeBeanBaseListResponse) {
                        if (View != null) {
                            if (leaveOfficeBeanBaseListResponse != null && leaveOfficeBeanBaseListResponse.getList() != null) {
                                View.getLeaveListSuccess(leaveOfficeBeanBaseListResponse.getList()
                                        , leaveOfficeBeanBaseListResponse.isHasNextPage());
                            } else {
                                // A missing body or list is reported as null with hasNextPage
                                // false, so the view is told that no further page follows.
                                View.getLeaveListSuccess(null, false);
                            }
                        }
                    }
                });
    }
}
