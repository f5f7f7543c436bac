/*
 * Sends the card-binding request through the staff service API and forwards the reply to the
 * view's success or failure callback. The view then shows a tip or pops the screen.
 */
package com.gb.meltetia.modules.salaryCard.bind;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.salaryCard.SalaryCardInfo;
import com.gb.meltetia.modules.staffServing.StaffServingServices;

public class BindSalaryCardPresenter extends BasePresenterImpl<BindSalaryCardContact.View> implements BindSalaryCardContact.Presenter {

    public BindSalaryCardPresenter(BindSalaryCardContact.View view) {
        super(view);
    }

    @Override
    public void bindBankCard(String realName, String certNo, String bankCardNo) {
        // The three values go to bindCardInfo in the order the view passed them. Nothing is
        // checked again here, so the view's length checks are the only ones before sending.
        RetrofitManager.getInstance().buildServices(StaffServingServices.class)
                .bindCardInfo(realName, certNo, bankCardNo)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SalaryCardInfo>(this, View) {
                    @Override
                    protected void onSuccess(SalaryCardInfo salaryCardInfo) {
                        // The view can be gone by the time the reply arrives, so both callbacks
                        // check it before calling.
                        if (BindSalaryCardPresenter.this.View != null) {
                            BindSalaryCardPresenter.this.View.bindBankCardSuccess(salaryCardInfo);
                        }
                    }

                    @Override
                    public void onFailed(BaseResponse response) {
                        // 状态码 1、2 交给页面弹窗提示，其余走默认处理
                        if (response.getStatusCode() != 1 && response.getStatusCode() != 2) {
                            super.onFailed(response);
                        } else {
                            if (BindSalaryCardPresenter.this.View != null) {
                                BindSalaryCardPresenter.this.View.bindBankCardFailed(response.getMessage());
                            }
                        }
                    }
                });
    }
}
