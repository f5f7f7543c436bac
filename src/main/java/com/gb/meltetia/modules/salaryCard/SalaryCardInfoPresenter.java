/*
 * Implements the card contract over StaffServingServices. getInfo loads the bound card, and
 * unBindCard sends the mobile and code. Each request passes through RxSchedulers.compose() and is
 * observed by a BaseObserver built with this presenter and its View. Results reach the activity
 * only through onSuccess, and only while View is non-null.
 */
package com.gb.meltetia.modules.salaryCard;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.staffServing.StaffServingServices;

/**
 * 银行卡信息presenter
 */
public class SalaryCardInfoPresenter extends BasePresenterImpl<SalaryCardInfoContact.View> implements SalaryCardInfoContact.Presenter{
    public SalaryCardInfoPresenter(SalaryCardInfoContact.View view) {
        super(view);
    }

    @Override
    public void getInfo() {
        RetrofitManager.getInstance().buildServices(StaffServingServices.class)
                .getBindCardInfo()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SalaryCardInfo>(this,View) {
                    @Override
                    protected void onSuccess(SalaryCardInfo info) {
                        // The null check skips the callback when no view is attached at the time
                        // the response arrives.
                        if(View!=null){
                            View.getInfoSuccess(info);
                        }
                    }
                });
    }

    @Override
    public void unBindCard(String mobile,String code) {
        RetrofitManager.getInstance().buildServices(StaffServingServices.class)
                .unBindCardInfo(mobile,code)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this,View) {
                    // The response body is ignored; success alone triggers unBindCardSuccess.
                    @Override
                    protected void onSuccess(Object response) {
                        if(View!=null){
                            View.unBindCardSuccess();
                        }
                    }
                });
    }
}
