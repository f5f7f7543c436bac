/*
 * Fetches a user's monthly attendance sheet and sends its confirmation through the staff service,
 * passing results to the attached view. Each call builds the service from the shared
 * RetrofitManager, applies RxSchedulers.compose() and subscribes a BaseObserver bound to this
 * presenter and its view. The view is null-checked before each call made here.
 */
package com.gb.meltetia.modules.staffServing.attendance;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.staffServing.StaffServingServices;

import okhttp3.RequestBody;

public class AttendanceInquiryPresenter extends BasePresenterImpl<AttendanceInquiryContact.View> implements AttendanceInquiryContact.Presenter {

    public AttendanceInquiryPresenter(AttendanceInquiryContact.View View) {
        super(View);
    }

    @Override
    public void getData(String userId, String month) {
        // The result arrives as an ExcelModelResult. A status code of 25 reaches the view as null,
        // so getDataSuccess must accept a null result.
        RetrofitManager.getInstance().buildServices(StaffServingServices.class)
                .getExcelMode(userId, month)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ExcelModelResult>(this, View) {
                    @Override
                    protected void onSuccess(ExcelModelResult data) {
                        if (null != View) {
                            View.getDataSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(BaseResponse response) {
                        if (response.getStatusCode() == 25) {
                            // Status 25 is reported to the view as an empty result
                            if (null != View) {
                                View.getDataSuccess(null);
                            }
                        } else {
                            // Any other status code falls back to BaseObserver's own failure
                            // handling.
                            super.onFailed(response);
                        }
                    }
                });
    }

    @Override
    public void confirm(String model, String month) {
        // The model string and month go out together in one request body built by ParamsManager,
        // under the keys model and month. The response payload is ignored and only success is
        // passed on.
        RequestBody params = new ParamsManager()
                .addParams("model", model)
                .addParams("month", month)
                .convert2RequestBody();
        RetrofitManager.getInstance().buildServices(StaffServingServices.class)
                .confirmExcelMode(params)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object data) {
                        if (null != View) {
                            View.confirmSuccess();
                        }
                    }
                });


    }
}
