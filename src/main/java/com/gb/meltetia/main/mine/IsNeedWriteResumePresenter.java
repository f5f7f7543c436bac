/*
 * Calls UserServices.isNeedWrite once per call and passes the Boolean reply to the view through
 * isNeedWriteSuccess; errors are left to BaseObserver.
 */
package com.gb.meltetia.main.mine;

import com.gb.meltetia.commonUI.UserServices;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

public class IsNeedWriteResumePresenter extends BasePresenterImpl<IsNeedWriteResumeContact.View> implements IsNeedWriteResumeContact.Presenter {
    
    public IsNeedWriteResumePresenter(IsNeedWriteResumeContact.View view) {
        super(view);
    }

    @Override
    public void isNeedWrite() {
        RetrofitManager.getInstance().buildServices(UserServices.class)
                .isNeedWrite()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(this, View) {
                    @Override
                    protected void onSuccess(Boolean result) {
                        // The result is passed on unchanged with no null check here, so the view
                        // receives whatever Boolean arrives, null included.
                        if (View != null) {
                            View.isNeedWriteSuccess(result);
                        }
                    }
                });
    }
}
