/*
 * Shows the user's bound salary card and lets them unbind it. init reads the logged-in user,
 * checks login and asks the presenter for the card. getInfoSuccess then goes through setCardInfo,
 * which switches between the card panel (bank name plus first and last four digits) and the add
 * button. Unbinding goes through a reusable SMS dialog. Its send action creates an SmsPresenter
 * that sends a code and starts the dialog's countdown. Its confirm action passes the mobile and
 * entered code to the presenter, whose success hides the card and posts OnHandBindCardStatusEvent
 * on RxBus. onDestroy dismisses dialogs and detaches the extra presenters.
 */
package com.gb.meltetia.modules.salaryCard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.commonpresenter.sms.SmsContact;
import com.gb.meltetia.commonUI.commonpresenter.sms.SmsPresenter;
import com.gb.meltetia.commonUI.userinfo.basic.UserStates;
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesContact;
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesPresenter;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.main.mine.verifyReal.VerifyRealFragment;
import com.gb.meltetia.modules.salaryCard.bind.BindSalaryCardFragment;
import com.gb.meltetia.modules.salaryCard.bind.OnHandBindCardStatusEvent;
import com.gb.meltetia.util.LoginManager;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.LoadingDialog;
import com.meltetia.commonlibrary.view.OutlineProvider;
import com.meltetia.commonlibrary.view.dialog.SmsTipConfirmDialog;
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;
import com.threshold.rxbus2.RxBus;

/**
 * 工资卡信息
 */
@Deprecated
public class SalaryCardInfoActivity extends BaseActivity<SalaryCardInfoContact.Presenter> implements SalaryCardInfoContact.View, BindSalaryCardFragment.OnBindCardSuccessListener, UserStatesContact.View {

    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.ll_card_info)
    LinearLayout ll_card_info;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_number1)
    TextView tv_bank_number1;
    @BindView(R.id.tv_bank_number2)
    TextView tv_bank_number2;
    /**
     * Replaced on every add click; the previous instance is detached before the new one is made.
     */
    private UserStatesPresenter mUserStatePresenter;
    private BindSalaryCardFragment mBindSalaryCardFragment;
    private SmsPresenter mSmsPresenter;
    /**
     * Set once in init; the dialog text, the SMS request and the unbind request all read its
     * mobile.
     */
    private UserInfoV2 mUserInfo;
    /**
     * Built on the first unbind click and reused afterwards; dismissed and cleared in onDestroy.
     */
    private SmsTipConfirmDialog mSmsTipConfirmDialog;
    private TipConfirmDialog mRealNameTipConfirmDialog;
    private VerifyRealFragment mVerifyRealFragment;

    @Override
    protected SalaryCardInfoContact.Presenter createPresenter() {
        return new SalaryCardInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.salary_card_info_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Read before anything else, because both click handlers and sendSmsCode depend on
        // mUserInfo's mobile.
        mUserInfo = UserInfoManager.getUserInfo();
        LoginManager.checkIsLogin(this, mUserInfo);
        initView();
        // The card arrives asynchronously through getInfoSuccess, which goes through setCardInfo.
        Presenter.getInfo();
    }

    private void initView() {
        rlAdd.setOutlineProvider(new OutlineProvider());
        rlAdd.setClipToOutline(true);
    }

    @SuppressWarnings("deprecation")
    private void toBindCard() {
        // newInstance receives this activity, which implements OnBindCardSuccessListener. The
        // fragment is added into rl_container with a from-bottom transition.
        mBindSalaryCardFragment = BindSalaryCardFragment.newInstance(this);
        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), mBindSalaryCardFragment, R.id.rl_container);
    }

    @Override
    public void getInfoSuccess(SalaryCardInfo info) {
        setCardInfo(info);
    }

    @Override
    public void unBindCardSuccess() {
        // Closes the SMS dialog, resets the screen to the no-card state, then posts an event so
        // RxBus subscribers can react to the changed binding.
        if (mSmsTipConfirmDialog != null) {
            mSmsTipConfirmDialog.dismiss();
        }
        setCardInfo(null);
        RxBus.getDefault().post(new OnHandBindCardStatusEvent());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.rl_unbind)
    public void click2UnBindCard(View view) {
        // The dialog, including the masked number in its message, is built only on the first
        // click. Later clicks only show it again.
        if (mSmsTipConfirmDialog == null) {
            mSmsTipConfirmDialog = new SmsTipConfirmDialog(this);
            String mobile;
            // Numbers of 11 or more characters keep the first three and last four around five
            // asterisks, so 13812345678 becomes 138*****5678. Shorter numbers are shown as they
            // are.
            if (mUserInfo.getMobile().length() >= 11) {
                StringBuilder sb = new StringBuilder();
                mobile = sb.append(mUserInfo.getMobile().substring(0, 3)).append("*****")
                        .append(mUserInfo.getMobile().substring(mUserInfo.getMobile().length() - 4)).toString();
            } else {
                mobile = mUserInfo.getMobile();
            }
            // The message is gray, with the masked number in global_orange between the two gray
            // parts.
            mSmsTipConfirmDialog.setTitle("解绑工资卡").showCancelButton(true).setDialogMessage(new SpanUtils()
                    .append("向").setForegroundColor(Color.parseColor("#666666"))
                    .append(mobile).setForegroundColor(getResources().getColor(R.color.global_orange))
                    .append("发送短信验证码，\n完成校验后解除绑定").setForegroundColor(Color.parseColor("#666666"))
                    .create());
            mSmsTipConfirmDialog.setOnSendCodeListener(new SmsTipConfirmDialog.OnSendCodeListener() {
                @Override
                public void onSendCode() {
                    sendSmsCode();
                }
            });
            mSmsTipConfirmDialog.setOnConfirmListener(new SmsTipConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String code) {
                    // The full, unmasked mobile is sent together with the code the user typed.
                    Presenter.unBindCard(mUserInfo.getMobile(), code);
                    KeyboardUtils.hideSoftInput(SalaryCardInfoActivity.this);
                }
            });
            mSmsTipConfirmDialog.build();
        }
        mSmsTipConfirmDialog.show();
        mSmsTipConfirmDialog.focus();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.rl_add)
    public void click2BindCard(View view) {
        // A new presenter is created on every click. The previous one is detached first, and the
        // latest one is detached in onDestroy.
        if (mUserStatePresenter != null) {
            mUserStatePresenter.detach();
        }
        mUserStatePresenter = new UserStatesPresenter(this);
        mUserStatePresenter.getUserStates();
    }

    @Override
    public void getUserStatesSuccess(UserStates userStatuses) {
    }

    @Override
    public void onBindCardSuccess(SalaryCardInfo info) {
        // Shows the card panel straight from the card the bind fragment reports, without asking
        // the server again.
        ll_card_info.setVisibility(View.VISIBLE);
        rlAdd.setVisibility(View.GONE);
        setCardInfo(info);
    }

    /**
     * A null info means no card, so the add button is shown and the card panel hidden.
     */
    private void setCardInfo(SalaryCardInfo info) {
        if (info != null) {
            tv_bank_name.setText(info.getBankName());
            // Only numbers longer than 10 characters are split; for example, 6222021234567890
            // shows 6222 and 7890. Shorter numbers leave both digit views with their earlier text.
            if (info.getBankCardNumber().length() > 10) {
                try {
                    tv_bank_number1.setText(info.getBankCardNumber().substring(0, 4));
                    tv_bank_number2.setText(info.getBankCardNumber().substring(info.getBankCardNumber().length() - 4));
                } catch (Exception e) {
                    tv_bank_number1.setText("");
                    tv_bank_number2.setText("");
                }

            }
            rlAdd.setVisibility(View.GONE);
            ll_card_info.setVisibility(View.VISIBLE);
        } else {
            rlAdd.setVisibility(View.VISIBLE);
            ll_card_info.setVisibility(View.GONE);
        }
    }

    /**
     * Each send detaches the previous SmsPresenter and creates a new one, so repeated taps leave
     * only the latest one attached.
     */
    private void sendSmsCode() {
        if (mSmsPresenter != null) {
            mSmsPresenter.detach();
        }
        mSmsPresenter = new SmsPresenter(new SmsContact.View() {
            @Override
            public void showLoadingDialog(String message) {
                LoadingDialog.with(SalaryCardInfoActivity.this).show();
            }

            @Override
            public void dismissLoadingDialog() {
                LoadingDialog.with(SalaryCardInfoActivity.this).dismiss();
            }

            @Override
            public void showTip(String message) {
                ToastUtils.showCenterToast(SalaryCardInfoActivity.this, message);
            }

            @Override
            public void sendCodeSuccess() {
                // The resend countdown starts only when the presenter reports the code was sent.
                mSmsTipConfirmDialog.startCountDown();
            }

            @Override
            public void onError() {

            }
        });
        // The code goes to the stored mobile, the same number the confirm step later sends with
        // the code.
        mSmsPresenter.sendCode(mUserInfo.getMobile(), "8");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                @SuppressWarnings("deprecation")
                int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
                // While fragments are on the back stack, back goes to the bind fragment (and the
                // verify fragment when set) and is consumed by returning true. Only an empty back
                // stack falls through to the default handling.
                if (backStackEntryCount > 0) {
                    if (mBindSalaryCardFragment != null) {
                        mBindSalaryCardFragment.onBackPress();
                    }
                    if (mVerifyRealFragment != null) {
                        mVerifyRealFragment.onBackPress();
                    }
                } else {
                    return super.onKeyDown(keyCode, event);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs and detaches the SMS and user-state presenters. LoadingDialog is
        // also dismissed in case an SMS request left it showing.
        super.onDestroy();
        if (mSmsTipConfirmDialog != null) {
            mSmsTipConfirmDialog.dismiss();
            mSmsTipConfirmDialog = null;
        }
        if (mSmsPresenter != null) {
            mSmsPresenter.detach();
        }
        if (mUserStatePresenter != null) {
            mUserStatePresenter.detach();
        }
        if (mRealNameTipConfirmDialog != null) {
            mRealNameTipConfirmDialog.dismiss();
        }
        LoadingDialog.with(this).dismiss();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SalaryCardInfoActivity.class);
        context.startActivity(intent);
    }
}
