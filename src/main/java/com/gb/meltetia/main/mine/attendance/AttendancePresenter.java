/*
 * Runs two attendance requests against StaffServingServices and reports the results to the view.
 * getList fetches one page of records and passes its list and next-page flag to getListSuccess.
 * attendancePunch sends a punch and then calls attendancePunchSuccess. Both use the RxSchedulers
 * transformer and BaseObserver, and both skip the callback while the View reference is null.
 */
package com.gb.meltetia.main.mine.attendance;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.staffServing.StaffServingServices;

public class AttendancePresenter extends BasePresenterImpl<AttendanceContact.View> implements AttendanceContact.Presenter {
    public AttendancePresenter(AttendanceContact.View view) {
        super(view);
    }

    @Override
    public void getList(String keyword, int id, int area, int page, int rows) {
        // All five arguments go to the service in the order received, with no checks here.
        RetrofitManager.getInstance()
                .buildServices(StaffServingServices.class)
                .getAttendanceList(keyword, id, area, page, rows)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<AttendanceData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<AttendanceData> result) {
                        if (View != null) {
                            if (result != null && (result.getList() != null)) {
                                View.getListSuccess(result.getList(), result.isHasNextPage());
                            } else {
                                View.getListSuccess(null, false);
                            }
                        }
                    }
                });
    }

    @Override
    public void attendancePunch(String shopId,double longitude, double latitude, String address, String userId) {
        RetrofitManager.getInstance()
                .buildServices(StaffServingServices.class)
                .attendancePunch(shopId,longitude, latitude, address, userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object result) {
                        if (View != null) {
                            View.attendancePunchSuccess();
                        }
                    }
                });
    }
}
