/*
 * Loads a single legal aid record for the detail screen. getDetail asks the staff-serving service
 * for the record, runs the call through the shared scheduler transformer, and delivers the result
 * to the attached view.
 */
package com.gb.meltetia.modules.staffServing.legalAid.details;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.staffServing.StaffServingServices;
import com.gb.meltetia.modules.staffServing.legalAid.LegalAidData;

public class LegalAidDetailPresenter extends BasePresenterImpl<LegalAidDetailContact.View> implements LegalAidDetailContact.Presenter {


    public LegalAidDetailPresenter(LegalAidDetailContact.View view) {
        super(view);
    }

    @Override
    public void getDetail(String guid) {
        // The request goes out asynchronously. The answer arrives later, in onSuccess, not as a
        // return value of this method.
        RetrofitManager.getInstance().buildServices(StaffServingServices.class)
                .getLegalAidDetail(guid)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<LegalAidData>(this, View) {
                    @Override
                    protected void onSuccess(LegalAidData response) {
                        // The view reference is read again when the response arrives. If it is
                        // null by then, the record is dropped.
                        if (LegalAidDetailPresenter.this.View != null) {
                            LegalAidDetailPresenter.this.View.getDetailSuccess(response);
                        }
                    }
                });
    }

}
