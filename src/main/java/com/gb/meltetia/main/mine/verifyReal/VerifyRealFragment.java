/*
 * Runs the real-name verification screen: a name and an ID number are entered, checked for
 * emptiness, and sent through VerifyRealPresenter, while UserStatesPresenter and UserInfoPresenter
 * supply the account's state and stored details. On load, the states request decides the layout,
 * and each states response starts a user-info request whose reply is saved and re-renders the
 * screen with the verified name and ID. A successful verification re-fetches states so the screen
 * flips to its verified layout, then tells an optional listener half a second later. Back
 * navigation asks for confirmation only while the account still has no ID card on file.
 */
package com.gb.meltetia.main.mine.verifyReal;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.commonUI.userinfo.UserInfoContact;
import com.gb.meltetia.commonUI.userinfo.UserInfoPresenter;
import com.gb.meltetia.commonUI.userinfo.basic.UserStates;
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesContact;
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesPresenter;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.util.LoginManager;
import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.RealNameUtils;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.LeftRightTextView;
import com.meltetia.commonlibrary.view.TitleBar;
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;

/**
 * Describe:实名验证
 */
public class VerifyRealFragment extends BaseFragment<VerifyRealContact.Presenter> implements VerifyRealContact.View,
        UserStatesContact.View, UserInfoContact.View, View.OnClickListener, TextWatcher {

    private InfoInputView iiv_real_name, iiv_idcard;
    private TextView tv_commit;

    private LinearLayout ll_real_name, ll_services;
    private RelativeLayout rl_real_success;
    private LeftRightTextView lrtv_name, lrtv_id;
    private TitleBar titleBar;
    /**
     * Holds whichever of the hotline dialog or the leave-confirmation dialog was built last, since
     * both assign it; onDestroy dismisses only that one.
     */
    private TipConfirmDialog mContactServicesDialog;
    private TipConfirmDialog mTipConfirmDialog;

    private UserStatesPresenter mUserStatePresenter;
    /**
     * Null until the first non-null states response; the title bar treats null like a verified
     * account and leaves without asking.
     */
    private UserStates mUserStates;
    /**
     * Starts from the cached UserInfoManager copy and is replaced by each fresh user-info
     * response; setData reads the real name and ID from it.
     */
    private UserInfoV2 mUserInfo;
    private UserInfoPresenter mUserInfoPresenter;

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.verify_real_name_fragment;
    }

    @Override
    protected VerifyRealContact.Presenter createPresenter() {
        return new VerifyRealPresenter(this);
    }

    @Override
    public void init(android.view.View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);

        titleBar = view.findViewById(R.id.titleBar);
        iiv_real_name = view.findViewById(R.id.iiv_real_name);
        // Both fields share this fragment as their watcher, so an edit in either re-runs
        // changeButtonStyle over both values.
        iiv_real_name.getEditText().addTextChangedListener(this);
        iiv_idcard = view.findViewById(com.gb.meltetia.R.id.iiv_idcard);
        iiv_idcard.getEditText().addTextChangedListener(this);

        tv_commit = view.findViewById(com.gb.meltetia.R.id.tv_commit);

        ll_services = view.findViewById(com.gb.meltetia.R.id.ll_services);
        ll_real_name = view.findViewById(com.gb.meltetia.R.id.ll_real_name);
        rl_real_success = view.findViewById(com.gb.meltetia.R.id.rl_real_success);

        lrtv_name = view.findViewById(com.gb.meltetia.R.id.lrtv_name);
        lrtv_id = view.findViewById(com.gb.meltetia.R.id.lrtv_id);

        tv_commit.setOnClickListener(this);
        TextView tv_contact_service_provider = view.findViewById(com.gb.meltetia.R.id.tv_contact_service_provider);
        tv_contact_service_provider.setOnClickListener(this);

        mUserInfo = UserInfoManager.getUserInfo();
        // Without a logged-in user the method stops here: no states request is made and no
        // left-click listener is set on the title bar, so mUserStates stays null.
        if (!LoginManager.checkIsLogin(mContext, mUserInfo)) {
            return;
        }

        mUserStatePresenter = new UserStatesPresenter(this);
        mUserStatePresenter.getUserStates();

        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onToolbarLeftClick() {
                // Unknown states or an already verified account leave at once; only an unverified
                // account goes through onBackPress, which may ask for confirmation.
                if (mUserStates == null || mUserStates.isRealName()) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) mContext;
                    // Pops this fragment when entries sit on the back stack and hides the
                    // keyboard; otherwise back is handed to the activity.
                    if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        FragmentUtils.pop(appCompatActivity.getSupportFragmentManager(), false);
                        KeyboardUtils.hideSoftInput((Activity) mContext);
                    } else {
                        appCompatActivity.onBackPressed();
                    }
                } else {
                    onBackPress();
                }
            }
        });
    }

    @Override
    public void verifySuccess(String message) {
        ToastUtils.showToast(mContext, message);
        // Re-fetching states makes getUserStatesSuccess and then setData switch the screen to the
        // verified layout.
        mUserStatePresenter.getUserStates();
        if (onVerifySuccessListener != null) {
            // The listener is called 500 ms after the toast and the new states request, not at
            // once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onVerifySuccessListener.onVerifySuccess();
                }
            }, 500);
        }
    }

    @Override
    public void verifyFailed(String message) {
        showTipDialog(message);
    }

    private void showTipDialog(String message) {
        // A null or empty failure message produces no dialog at all.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        mTipConfirmDialog = new TipConfirmDialog(mContext).setDialogMessage(message)
                .showCancelButton(false).setConfirmText("知道了").build();
        mTipConfirmDialog.show();
    }

    @Override
    public void getUserStatesSuccess(UserStates userStates) {
        if (userStates == null) {
            return;
        }
        // Each states response starts a fresh user-info request, and its reply calls setData again
        // with the newer details.
        getUserInfo();
        mUserStates = userStates;
        setData(userStates);
    }

    /**
     * When isIdCardIsNull is false an ID is on file: the form is hidden and locked, and the
     * verified panel shows the name and ID, formatted by RealNameUtils from mUserInfo. Otherwise
     * the form and the service link are shown and editable.
     */
    private void setData(UserStates data) {
        if (!data.isIdCardIsNull()) {
            rl_real_success.setVisibility(android.view.View.VISIBLE);
            ll_services.setVisibility(android.view.View.GONE);
            ll_real_name.setVisibility(android.view.View.GONE);

            iiv_real_name.setCanEditable(false);
            iiv_idcard.setCanEditable(false);
            tv_commit.setVisibility(android.view.View.GONE);

            lrtv_name.setContent(RealNameUtils.convertRealName(mUserInfo.getRealName()));
            lrtv_id.setContent(RealNameUtils.convertIdCard(mUserInfo.getIdcard()));
        } else {
            rl_real_success.setVisibility(android.view.View.GONE);
            ll_services.setVisibility(android.view.View.VISIBLE);
            ll_real_name.setVisibility(android.view.View.VISIBLE);
            iiv_real_name.setCanEditable(true);
            iiv_idcard.setCanEditable(true);
            tv_commit.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onClick(android.view.View v) {
        // The hotline dialog shows the number after grey text in orange and passes it to
        // PhoneUtils.dial when confirmed.
        if (v.getId() == com.gb.meltetia.R.id.tv_contact_service_provider) {
            mContactServicesDialog = new TipConfirmDialog(mContext)
                    .setTitle("联系客服")
                    .showCancelButton(true)
                    .setConfirmText("拨打")
                    .setDialogMessage(new SpanUtils().append("如您在实名中遇到问题，需要示例平台客服人员协助，请拨打")
                            .setForegroundColor(Color.parseColor("#666666"))
                            .append("400-0000-000")
                            .setForegroundColor(Color.parseColor("#FF730F"))
                            .create()
                    )
                    .setOnConfirmListener(() -> PhoneUtils.dial("4000000000"))
                    .build();
            mContactServicesDialog.show();
        } else if (v.getId() == com.gb.meltetia.R.id.tv_commit) {
            String name = iiv_real_name.getContent();
            String idCard = iiv_idcard.getContent();

            // The name is checked before the ID, so with both empty only the name prompt appears;
            // these checks matter because the button's enabled state is only updated after an
            // edit.
            if (StringUtils.isEmpty(name)) {
                ToastUtils.showToast(mContext, "请输入您的真实姓名");
                return;
            }
            if (StringUtils.isEmpty(idCard)) {
                ToastUtils.showToast(mContext, "请输入您的证件号码");
                return;
            }
            // The result comes back through verifySuccess or verifyFailed.
            Presenter.verify(name, idCard);
        }
    }

    private void getUserInfo() {
        // A new UserInfoPresenter is built on every call; the field keeps only the latest, and
        // that is the one onDestroy detaches.
        mUserInfoPresenter = new UserInfoPresenter(this);
        mUserInfoPresenter.getUserInfo();
    }

    /**
     * Expects mUserStates to be set; with no ID card on file, the user must confirm through
     * showExitDialog before leaving.
     */
    public void onBackPress() {
        if (mUserStates.isIdCardIsNull()) {
            showExitDialog();
        } else {
            leave();
        }
    }

    /**
     * Pops this fragment when it sits on the back stack; otherwise the activity handles back, as
     * the title bar does.
     */
    private void leave() {
        KeyboardUtils.hideSoftInput((Activity) mContext);
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentUtils.pop(getSupportFragmentManager());
        } else {
            ((Activity) mContext).onBackPressed();
        }
    }

    private void showExitDialog() {
        // Reuses mContactServicesDialog; confirming with 是 calls leave, while cancelling keeps the
        // user on the form.
        mContactServicesDialog = new TipConfirmDialog(mContext)
                .showCancelButton(true)
                .setCancelText("否")
                .setConfirmText("是")
                .setDialogMessage("是否放弃实名认证？")
                .setOnConfirmListener(this::leave)
                .build();
        mContactServicesDialog.show();
    }


    public void setOnVerifySuccessListener(OnVerifySuccessListener onVerifySuccessListener) {
        this.onVerifySuccessListener = onVerifySuccessListener;
    }

    private OnVerifySuccessListener onVerifySuccessListener;

    /**
     * The listener lives in a field, not in the empty arguments Bundle, so it belongs only to this
     * instance.
     */
    public static VerifyRealFragment newInstance(VerifyRealFragment.OnVerifySuccessListener listener) {
        Bundle args = new Bundle();
        VerifyRealFragment fragment = new VerifyRealFragment();
        fragment.setOnVerifySuccessListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnVerifySuccessListener {
        void onVerifySuccess();
    }

    @Override
    public void getUserInfoSuccess(UserInfoV2 userInfo) {
        // Saves the fresh info to UserInfoManager before re-rendering, so later readers of
        // UserInfoManager see the same data.
        UserInfoManager.saveUserInfo(userInfo);
        mUserInfo = userInfo;
        // Re-renders with the states stored by getUserStatesSuccess, which is where this request
        // was issued.
        setData(mUserStates);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        changeButtonStyle();
    }

    /**
     * Enables commit only when both fields hold text; this state is first set on an edit, not in
     * init.
     */
    private void changeButtonStyle() {
        if (TextUtils.isEmpty(iiv_real_name.getContent())
                || TextUtils.isEmpty(iiv_idcard.getContent())) {
            tv_commit.setEnabled(false);
        } else {
            tv_commit.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only presenters this class created are detached here, each behind a null check because
        // the login check in init can skip creating them.
        if (mUserStatePresenter != null) {
            mUserStatePresenter.detach();
        }

        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.detach();
        }
        // Dismisses any dialog still held so none stays up once the fragment is destroyed.
        if (mContactServicesDialog != null) {
            mContactServicesDialog.dismiss();
        }
        if (mTipConfirmDialog != null) {
            mTipConfirmDialog.dismiss();
        }
    }
}
