/*
 * Runs the withdraw screen's server calls: loading withdrawal info, binding and unbinding WeChat
 * or Alipay, sending a verification code, and submitting a withdrawal. Each method builds the
 * wallet Retrofit service and applies the shared RxSchedulers transformer. It then subscribes with
 * a BaseObserver tied to this presenter and its view. Only success is handled here, by calling the
 * matching view callback when the view reference is not null. No method here stores state, so the
 * calls can be made in any order.
 */
package com.gb.meltetia.wallet.withdraw;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.wallet.WalletServices;

import okhttp3.RequestBody;

public class WithdrawPresenter extends BasePresenterImpl<WithdrawContact.View> implements WithdrawContact.Presenter {
    public WithdrawPresenter(WithdrawContact.View view) {
        super(view);
    }

    @Override
    public void getWithdrawInfo() {
        RetrofitManager.getInstance().buildServices(WalletServices.class)
                .getWithdrawInfo()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<WithdrawInfo>(this, View) {
                    @Override
                    protected void onSuccess(WithdrawInfo result) {
                        if (null != View) {
                            View.getWithdrawInfoSuccess(result);
                        }
                    }
                });
    }

    @Override
    public void unBindThird(String thirdType) {
        RetrofitManager.getInstance().buildServices(WalletServices.class)
                .unBindThird(thirdType)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object result) {
                        if (null != View) {
                            // The response body is ignored; reaching onSuccess is the only signal
                            // passed to the view.
                            View.unBindThirdSuccess();
                        }
                    }
                });
    }

    @Override
    public void bindThird(String thirdType, String weChatOpenId, String weChatUnionId, String weChatNickName, String alipayAccount, String alipayAccountName) {
        RequestBody requestBody = null;
        // thirdType must not be null, because equals is called on it. Only the exact string
        // "weChat" takes this branch; any other value, such as "alipay" from AliBindFragment,
        // sends the Alipay fields and drops the WeChat arguments.
        if (thirdType.equals("weChat")){
            // The nickname key is spelled "weChatNickNmae", matching the key WithdrawInfo reads
            // the nickname from.
            requestBody = new ParamsManager()
                .addParams("thirdType", thirdType)
                .addParams("weChatOpenId", weChatOpenId)
                .addParams("weChatUnionId", weChatUnionId)
                .addParams("weChatNickNmae", weChatNickName)
                .convert2RequestBody();
        }else {
            // The Alipay request sends only the type, the account and the account name; when
            // called from AliBindFragment, the name is the stored real name.
            requestBody = new ParamsManager()
                    .addParams("thirdType", thirdType)
                    .addParams("alipayAccount", alipayAccount)
                    .addParams("alipayAccountName", alipayAccountName)
                    .convert2RequestBody();
        }
        RetrofitManager.getInstance().buildServices(WalletServices.class)
                .bindThird(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object result) {
                        if (null != View) {
                            View.bindThirdSuccess();
                        }
                    }
                });
    }

    @Override
    public void sendCode4Withdraw(String mobile) {
        // Sends the mobile number as given, with no format check here.
        RetrofitManager.getInstance().buildServices(WalletServices.class)
                .sendCode4Withdraw(mobile)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object result) {
                        if (null != View) {
                            View.sendCode4WithdrawSuccess();
                        }
                    }
                });
    }

    @Override
    public void withdraw(String amount, String code, String password) {
        // The amount, code and password go to the service as strings, with no local validation in
        // this method.
        RetrofitManager.getInstance().buildServices(WalletServices.class)
                .withdraw(amount, code, password)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object result) {
                        if (null != View) {
                            View.withdrawSuccess();
                        }
                    }
                });
    }
}
