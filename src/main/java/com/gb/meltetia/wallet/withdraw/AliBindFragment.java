/*
 * Lets a logged-in user bind an Alipay account for withdrawals. It prefills the real name from the
 * stored user info and checks that an account was entered. It then asks the shared withdraw
 * presenter to bind the account. On success it pops itself off the fragment stack, shows a toast
 * and notifies the caller's listener. Only the bind callback does work here; the other withdraw
 * callbacks are left empty.
 */
package com.gb.meltetia.wallet.withdraw;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.util.LoginManager;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.InfoInputView;

public class AliBindFragment extends BaseFragment<WithdrawContact.Presenter> implements WithdrawContact.View {
    @BindView(R.id.iiv_real_name)
    InfoInputView iivRealName;
    @BindView(R.id.iiv_ali_account)
    InfoInputView iivAccount;
    private UserInfoV2 mLoginUserInfo;
    /**
     * Held only in a field, not in the arguments bundle; bindThirdSuccess checks it for null
     * before calling it.
     */
    private OnBindSuccessListener onBindSuccessListener;

    public static AliBindFragment newInstance(OnBindSuccessListener onBindSuccessListener) {
        Bundle arguments = new Bundle();
        AliBindFragment fragment = new AliBindFragment();
        fragment.setOnBindSuccessListener(onBindSuccessListener);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // Opts out of the base fragment's immersion bar handling.
        return false;
    }

    @Override
    protected WithdrawContact.Presenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    public void init(android.view.View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        mLoginUserInfo = UserInfoManager.getUserInfo();
        // When the user is not logged in, stops before reading the real name from mLoginUserInfo.
        if (!LoginManager.checkIsLogin(mContext, mLoginUserInfo)) {
            return;
        }
        iivRealName.setText(mLoginUserInfo.getRealName());
    }

    @OnClick(R.id.btn_complete)
    public void click2Complete(android.view.View v) {
        String aliAccount = iivAccount.getContent();
        if (StringUtils.isEmpty(aliAccount)) {
            ToastUtils.showToast(mContext, "请输入收款账户");
            return;
        }
        // "alipay" is not "weChat", so the presenter builds the Alipay request and the WeChat
        // arguments are passed as null. The account name comes from the stored user info, not from
        // the text of the real-name field.
        Presenter.bindThird("alipay", null, null, null, aliAccount, mLoginUserInfo.getRealName());
    }

    @Override
    public void getWithdrawInfoSuccess(WithdrawInfo withdrawInfo) {

    }

    @Override
    public void unBindThirdSuccess() {

    }

    @Override
    public void bindThirdSuccess() {
        FragmentUtils.pop(getSupportFragmentManager());
        ToastUtils.showToast(mContext, "绑定成功");
        if (onBindSuccessListener != null) {
            onBindSuccessListener.onBindSuccess();
        }
    }

    @Override
    public void sendCode4WithdrawSuccess() {

    }

    @Override
    public void withdrawSuccess() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.withdraw_ali_bind_fragment;
    }

    public void setOnBindSuccessListener(OnBindSuccessListener onBindSuccessListener) {
        this.onBindSuccessListener = onBindSuccessListener;
    }

    public interface OnBindSuccessListener {
        void onBindSuccess();
    }
}
