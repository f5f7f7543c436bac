/*
 * Runs the work-point spending screen for one store. It reads the store id from the launch Intent,
 * loads the store's logo and name through ScorePayPresenter, and reloads the balance through
 * WorkPointPresenter on every resume. Pressing pay checks the amount against that balance, then
 * asks UserStatesPresenter whether a transaction password is set. If it is, EnterPasswordDialog
 * collects the password, which is hashed and sent with the store id and amount through
 * ScorePayPresenter.doPay. On success the screen closes, and onDestroy detaches the two extra
 * presenters and dismisses any dialogs it opened.
 */
package com.gb.meltetia.modules.workpoint.workpointPay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.userinfo.basic.UserStates;
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesContact;
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesPresenter;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.main.mine.setting.transactionPassword.TransactionPasswordActivity;
import com.gb.meltetia.modules.store.StoreInfo;
import com.gb.meltetia.modules.workpoint.WorkPointContact;
import com.gb.meltetia.modules.workpoint.WorkPointPageData;
import com.gb.meltetia.modules.workpoint.WorkPointPresenter;
import com.gb.meltetia.util.filter.MoneyValueFilter;
import com.meltetia.commonlibrary.dialog.EnterPasswordDialog;
import com.meltetia.commonlibrary.util.Md5Util;
import com.meltetia.commonlibrary.util.MyXPopupImageLoader;
import com.meltetia.commonlibrary.util.PriceUtils;
import com.meltetia.commonlibrary.util.glide.GlideApp;
import com.meltetia.commonlibrary.util.glide.GlideUtils;
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * 工分消费页面
 */
public class ScorePayActivity extends BaseActivity<ScorePayContact.Presenter> implements ScorePayContact.View, WorkPointContact.View, UserStatesContact.View {
    @BindView(R.id.rivLogo)
    ImageView rivLogo;//门店头像
    @BindView(R.id.tv_name)
    TextView tv_name;//门店名称
    @BindView(R.id.tv_store_id)
    TextView tv_store_id;//门店ID
    @BindView(R.id.et_score)
    EditText et_score;
    @BindView(R.id.tv_balance_score)
    TextView tv_balance_score;//余额

    /**
     * Appended to the entered password before hashing in doPay, so the server must expect the hash
     * of password plus this value.
     */
    private String AesKey = "PLACEHOLDER_AES_KEY";
    //是否需要密码再次提醒弹窗
    private TipConfirmDialog mTipConfirmDialog;
    /**
     * Balance in yuan, set only by getPageDataSuccess. It stays 0 until the first page data
     * arrives, so click2Pay rejects every amount before then.
     */
    private double mBalance;
    private WorkPointPresenter mWorkPointPresenter;
    private String mStoreId;
    private UserStates mUserState;
    private UserStatesPresenter mUserStatesPresenter;
    private EnterPasswordDialog mEnterPasswordDialog;//输入密码弹窗
    private BasePopupView mImageViewer;
    /**
     * Starts empty and is filled by getStoreInfoSuccess, so tapping the logo before store info
     * loads opens the viewer with an empty URL.
     */
    private String mLogoUrl = "";

    /**
     * Callers must pass the store id this way, because init reads the same "storeId" extra back.
     */
    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, ScorePayActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    @Override
    protected ScorePayContact.Presenter createPresenter() {
        return new ScorePayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_pay_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mStoreId = getIntent().getStringExtra("storeId");
        InputFilter moneyFilter = new MoneyValueFilter().setDigits(2);
        // Replaces any filters on the field with only this money filter, limited to 2 digits by
        // setDigits.
        et_score.setFilters(new InputFilter[]{moneyFilter});
        // Store info is fetched once per creation, while the balance is fetched in onResume
        // instead.
        Presenter.getStoreInfo(mStoreId);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after setting a password in
        // TransactionPasswordActivity, so the balance shown and checked is refreshed.
        getWorkPointData();
    }

    @Override
    public void getStoreInfoSuccess(StoreInfo storeInfo) {
        // A null store info gets only a tip and leaves the logo, name and id views unchanged.
        if (storeInfo != null) {
            mLogoUrl = storeInfo.getLogoUrl();
            GlideApp.with(this)
                    .load(GlideUtils.compatUrl(storeInfo.getLogoUrl()))
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL).transform(new RoundedCorners(80)))
                    .into(rivLogo);
            tv_name.setText(storeInfo.getShopName());
            tv_store_id.setText("ID：" + storeInfo.getShopId());
        } else {
            showTip("获取门店信息失败，请稍后再试");
        }

    }

    @OnClick(R.id.btn_pay)
    public void click2Pay(View view) {
        KeyboardUtils.hideSoftInput(et_score);
        // The amount is read again when the password dialog opens, so the checked and the sent
        // value come from the same trimmed text.
        double aDouble = PriceUtils.convertPrice(et_score.getText().toString().trim());
        // Zero, negative or any input convertPrice maps to 0 or below is rejected. With a balance
        // of 123.45, an input of 200 fails the next check instead.
        if (aDouble <= 0) {
            showTip("输入的消费金额有误");
            return;
        }
        if (aDouble > mBalance) {
            showTip("剩余工分不足");
            return;
        }
        //流程一：获取用户交易密码状态
        getUserState();
    }

    @OnClick(R.id.rivLogo)
    public void click2ShowImage(View view) {
        mImageViewer = new XPopup.Builder(this)
                .asImageViewer(rivLogo, mLogoUrl,
                        new MyXPopupImageLoader()).show();
    }

    private void getWorkPointData() {
        if (mWorkPointPresenter == null) {
            mWorkPointPresenter = new WorkPointPresenter(this);
        }
        mWorkPointPresenter.getPageData();
    }

    @Override
    public void getPageDataSuccess(WorkPointPageData result) {
        if (result == null) {
            return;
        }
        // Divides by 100 to turn the score into yuan. If convertPrice gives 12345 for the score,
        // mBalance is 123.45.
        mBalance = PriceUtils.convertPrice(result.getScore()) / 100;
        tv_balance_score.setText(new SpanUtils().append("剩余工分：")
                .append(result.getScore()).setForegroundColor(getResources().getColor(R.color.colorPrimary))
                .append(" 等于").setForegroundColor(getResources().getColor(R.color.textGrayDeep))
                .append(PriceUtils.formatPriceFloor(String.valueOf(mBalance))).setForegroundColor(getResources().getColor(R.color.colorPrimary))
                .append("元").setForegroundColor(getResources().getColor(R.color.textGrayDeep)).create());

    }

    /**
     * 流程一：获取用户交易密码状态
     */
    private void getUserState() {

        if (mUserStatesPresenter == null) {
            mUserStatesPresenter = new UserStatesPresenter(this);
        }
        mUserStatesPresenter.getUserStates();
    }

    @Override
    public void getUserStatesSuccess(final UserStates userStates) {
        // A null result ends the flow silently, with no tip and no dialog.
        if (userStates != null) {
            mUserState = userStates;
            // Only a user with a transaction password set reaches the password dialog. Everyone
            // else is offered the password setup screen and must press pay again afterwards.
            if (userStates.isSetPayPwd()) {
                //流程二：已经设置密码 安全校验弹出密码dialog
                showPasswordDialog(et_score.getText().toString().trim());
            } else {
                mTipConfirmDialog = new TipConfirmDialog(this).setTitle("温馨提示")
                        .setDialogMessage("为了您的资金安全，\n 请设置交易密码后再操作！")
                        .showCancelButton(true)
                        .setCancelText("暂不设置")
                        .setConfirmText("立即设置")
                        .build()

                        .setOnConfirmListener(new TipConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                TransactionPasswordActivity.start(ScorePayActivity.this, userStates.isSetPayPwd());
                            }
                        }).showDialog();
            }
        }

    }

    /**
     * 流程二：显示输入密码弹窗
     */
    private void showPasswordDialog(String money) {
        // A new dialog is made on each call and replaces the reference, so dismissPwdDialog and
        // onDestroy only reach the latest one.
        mEnterPasswordDialog = new EnterPasswordDialog();
        mEnterPasswordDialog.setMonetary(money);
        mEnterPasswordDialog.show(getSupportFragmentManager(), "dialog");

        mEnterPasswordDialog.setOnEnterPasswordListener(new EnterPasswordDialog.OnEnterPasswordListener() {
            @Override
            public void OnForget_password() {
                //忘记密码
                TransactionPasswordActivity.start(ScorePayActivity.this, mUserState.isSetPayPwd());

            }

            //确认付款
            @Override
            public void OnConfirmFare(String pwd, String money) {
                // Both the password and the amount come from the dialog, which was given the
                // amount through setMonetary.
                doPay(pwd, money);
            }
        });
    }

    /**
     * 流程三：消费 密码提交按钮事件
     **/
    private void doPay(String pwd, String money) {
        String mixinPassword = pwd + AesKey;
        // Only the MD5 of password plus AesKey goes to the presenter, never the typed password.
        String MD5Password = Md5Util.md5(mixinPassword);
        Presenter.doPay(mStoreId, money, MD5Password);
    }

    /**
     * 流程四：消费成功
     */
    @Override
    public void doPaySuccess() {
        showTip("消费成功");
        et_score.setText("");
        dismissPwdDialog();
        // The field is cleared and the dialog closed before finish, so nothing is left showing
        // while the activity ends.
        finish();
    }

    /**
     * * 关闭弹窗
     */
    private void dismissPwdDialog() {

        // Dismisses only a dialog that exists, is still showing and is not already being removed,
        // so an unshown or departing fragment is left alone.
        if (mEnterPasswordDialog != null && mEnterPasswordDialog.getDialog() != null && mEnterPasswordDialog.getDialog().isShowing() && !mEnterPasswordDialog.isRemoving()) {
            mEnterPasswordDialog.HiddenInputMethod();
            mEnterPasswordDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUserStatesPresenter != null) {
            mUserStatesPresenter.detach();
        }
        if (mWorkPointPresenter != null) {
            mWorkPointPresenter.detach();
        }
        // The extra presenters are detached so their late callbacks do not reach this activity.
        // Open dialogs and the image viewer are dismissed with the window.
        if (mEnterPasswordDialog != null) {
            mEnterPasswordDialog.dismiss();
        }
        if (mTipConfirmDialog != null) {
            mTipConfirmDialog.dismiss();
        }
        if (mImageViewer != null) {
            mImageViewer.dismiss();
        }

    }
}
