/*
 * Requests the account funds through WalletServices and hands the parsed FundsData to the view's
 * getFundsDataSuccess.
 */
package com.gb.meltetia.wallet;

import android.content.Context;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

public class MyOldWalletPresenter extends BasePresenterImpl<MyWalletContact.View> implements
        MyWalletContact.Presenter {

    public MyOldWalletPresenter(MyWalletContact.View View, Context context) {
        super(View, context);
    }

    @Override
    public void getFundsData() {
        // The request starts only when subscribe is called; BaseObserver receives both this
        // presenter and the view.
        RetrofitManager.getInstance().buildServices(WalletServices.class)
                .getFundsData().compose(RxSchedulers.compose()).subscribe(new BaseObserver<FundsData>(this, View) {
            @Override
            protected void onSuccess(FundsData fundsData) {
                // The response arrives asynchronously, so View is checked at callback time because
                // the field may by then be null.
                if (MyOldWalletPresenter.this.View != null) {
                    MyOldWalletPresenter.this.View.getFundsDataSuccess(fundsData);
                }
            }
        });
    }
}
