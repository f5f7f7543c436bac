/*
 * Runs the screen that binds a salary card from a real name, ID number and bank card number. Init
 * fills the name and ID from cached user info, then asks a user-info presenter for fresh data and
 * refills the fields when it arrives; for attested users both fields are locked. Text watchers on
 * all three fields keep the bind button enabled only while none of them is empty. The click
 * handler applies length checks before it hands the values to the bind presenter. That presenter
 * answers through bindBankCardSuccess, which notifies the listener, posts an event and pops the
 * fragment, or through bindBankCardFailed, which shows a tip.
 */
package com.gb.meltetia.modules.salaryCard.bind;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.userinfo.UserInfoContact;
import com.gb.meltetia.commonUI.userinfo.UserInfoPresenter;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.modules.salaryCard.SalaryCardInfo;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.BankCardTextWatcher;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.TitleBar;
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;
import com.threshold.rxbus2.RxBus;

/**
 * Collects name, ID number and bank card number and binds them as the salary card. It watches all
 * three fields' text to update the bind button.
 */
public class BindSalaryCardFragment extends BaseFragment<BindSalaryCardContact.Presenter> implements BindSalaryCardContact.View, TextWatcher {
    @BindView(com.meltetia.commonlibrary.R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(com.meltetia.commonlibrary.R.id.iiv_real_name)
    InfoInputView iiv_real_name;
    @BindView(R.id.iiv_idcard)
    InfoInputView iiv_idcard;
    @BindView(R.id.iiv_bank_card_number)
    InfoInputView iiv_bank_card_number;

    @BindView(R.id.tvBind)
    TextView tvBind;

    /**
     * The exit dialog and both contact dialogs share this field, and each one that opens
     * overwrites it, so onDestroy can dismiss only the one shown most recently.
     */
    private TipConfirmDialog mContactServicesDialog;
    /**
     * Holds the latest single-button tip, which is either a validation message or a server failure
     * message.
     */
    private TipConfirmDialog mBankCardNumberTipDialog;

    /**
     * Starts as the cached user and is later replaced by the server copy; setUserInfo reads it, so
     * it must be assigned before that method runs.
     */
    private UserInfoV2 mCurUserInfo;
    private OnBindCardSuccessListener onBindCardSuccessListener;
    /**
     * Kept so onDestroy can detach the presenter created in getUserInfo.
     */
    private UserInfoPresenter mUserInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.salary_card_bind_fragment;
    }

    @Override
    protected BindSalaryCardContact.Presenter createPresenter() {
        return new BindSalaryCardPresenter(this);
    }

    @Override
    public void init(android.view.View parent, Bundle savedInstanceState) {
        super.init(parent, savedInstanceState);

        // Reading the cache first lets the fields show data at once, before the network refresh in
        // getUserInfo returns.
        mCurUserInfo = UserInfoManager.getUserInfo();

        // The card field has this watcher, and name and ID have one that only recomputes the
        // button state.
        iiv_bank_card_number.getEditText().addTextChangedListener(this);
        TextWatcher fieldWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                toggleButtonEnable();
            }
        };
        iiv_real_name.getEditText().addTextChangedListener(fieldWatcher);
        iiv_idcard.getEditText().addTextChangedListener(fieldWatcher);

        // Runs after the watchers are attached, so the name and ID text it sets also passes
        // through them.
        setUserInfo();

        mTitleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onToolbarLeftClick() {
                showExitDialog();
            }
        });

        // Called last; its success callback runs setUserInfo again with the server data, so the
        // fields may change after init has finished.
        getUserInfo();
    }

    /**
     * 点击返回时提示是否放弃绑定
     */
    private void showExitDialog() {
        mContactServicesDialog = new TipConfirmDialog(mContext).showCancelButton(true)
                .setCancelText("否")
                .setConfirmText("是")
                .setDialogMessage("是否放弃绑定工资卡？")
                .setOnConfirmListener(() -> {
                    FragmentUtils.pop(getSupportFragmentManager());
                })
                .build();
        mContactServicesDialog.show();
    }

    /**
     * 处理返回键
     */
    public void onBackPress() {
        showExitDialog();
    }

    /**
     * For an attested user it copies the ID and name from mCurUserInfo, locks both fields in a
     * lighter grey, and makes the name arrow open a dialog that dials a service number. Otherwise
     * both fields become editable in a deeper grey and the arrow only shows a tip. The unattested
     * branch leaves any existing text in place. It runs once from init with cached data and again
     * when the server copy arrives.
     */
    private void setUserInfo() {
        if (mCurUserInfo.isAttestation()) {
            iiv_idcard.setText(mCurUserInfo.getIdcard());
            iiv_real_name.setText(mCurUserInfo.getRealName());
            iiv_idcard.setCanEditable(false);
            iiv_real_name.setCanEditable(false);
            iiv_idcard.setValueTextColor(getResources().getColor(R.color.textGrayLight));
            iiv_real_name.setValueTextColor(getResources().getColor(R.color.textGrayLight));
            iiv_real_name.setOnArrowClickListener(() -> {
                mContactServicesDialog = new TipConfirmDialog(mContext)
                        .setTitle("联系客服")
                        .showCancelButton(true)
                        .setConfirmText("拨打")
                        .setDialogMessage(new SpanUtils()
                                .append("您已通过实名认证，身份信息不允许自行修改，如需帮助请联系客服人员：")
                                .setForegroundColor(Color.parseColor("#666666"))
                                .append("400-0000-000")
                                .setForegroundColor(Color.parseColor("#FF730F"))
                                .create())
                        .setOnConfirmListener(() -> {
                            PhoneUtils.dial("4000000000");
                        })
                        .build();
                mContactServicesDialog.show();
            });
        } else {
            iiv_idcard.setCanEditable(true);
            iiv_real_name.setCanEditable(true);
            iiv_idcard.setValueTextColor(getResources().getColor(R.color.textGrayDeep));
            iiv_real_name.setValueTextColor(getResources().getColor(R.color.textGrayDeep));
            iiv_real_name.setOnArrowClickListener(() -> {
                showTipDialog("目前仅支持中国大陆身份证进行实名认证");
            });
        }
        BankCardTextWatcher.bind(iiv_bank_card_number.getEditText());
        // Recomputes the button state once the fields and their editability are settled.
        toggleButtonEnable();
    }

    /**
     * A null or empty tip shows nothing, so a failure that arrives with no message gives no
     * visible feedback.
     */
    private void showTipDialog(String tip) {
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        mBankCardNumberTipDialog = new TipConfirmDialog(mContext)
                .setDialogMessage(tip)
                .showCancelButton(false)
                .setConfirmText("知道了")
                .build();
        mBankCardNumberTipDialog.show();
    }

    /**
     * The checks run in order and stop at the first failure, showing one tip: the name must be 2
     * to 35 characters, the ID exactly 18, and the card 15 to 19. For example, a 14-character card
     * number fails with the card tip even when the name and ID pass, and nothing is sent. An
     * enabled button only means all three fields are non-empty, so these checks still matter.
     */
    @OnClick(R.id.tvBind)
    public void click2Bind(android.view.View view) {
        if (iiv_real_name.getContent().length() < 2 || iiv_real_name.getContent().length() > 35) {
            showTipDialog("姓名格式不正确");
            return;
        }
        if (iiv_idcard.getContent().length() != 18) {
            showTipDialog("身份证格式不正确");
            return;
        }
        int bankLength = iiv_bank_card_number.getContent().length();
        if (bankLength < 15 || bankLength > 19) {
            showTipDialog("储蓄卡号格式错误");
            return;
        }
        // The result arrives later, through bindBankCardSuccess or bindBankCardFailed.
        Presenter.bindBankCard(iiv_real_name.getContent(), iiv_idcard.getContent(), iiv_bank_card_number.getContent());
    }

    @OnClick(R.id.tv_contact_service_provider)
    public void click2ContactServices(android.view.View view) {
        mContactServicesDialog = new TipConfirmDialog(mContext)
                .setTitle("联系客服")
                .showCancelButton(true)
                .setConfirmText("拨打")
                .setDialogMessage(new SpanUtils()
                        .append("如您在绑卡中遇到问题，需要星桥客服人员协助，请拨打")
                        .setForegroundColor(Color.parseColor("#666666"))
                        .append("400-0000-000")
                        .setForegroundColor(Color.parseColor("#FF730F"))
                        .create())
                .setOnConfirmListener(() -> {
                    PhoneUtils.dial("4000000000");
                })
                .build();
        mContactServicesDialog.show();
    }

    /**
     * The listener gets the card only when both the card and the listener are non-null. The event
     * is posted and the fragment popped in every case, in this order: listener, then event, then
     * pop.
     */
    @Override
    public void bindBankCardSuccess(SalaryCardInfo salaryCardInfo) {
        if (salaryCardInfo != null && onBindCardSuccessListener != null) {
            onBindCardSuccessListener.onBindCardSuccess(salaryCardInfo);
        }
        RxBus.getDefault().post(new OnHandBindCardStatusEvent());
        FragmentUtils.pop(getSupportFragmentManager());
    }

    @Override
    public void bindBankCardFailed(String errorTip) {
        // Receives the server message for status codes 1 and 2; showTipDialog drops an empty
        // message.
        showTipDialog(errorTip);
    }

    /**
     * Enables the button only when all three fields are non-empty, so even a one-character field
     * counts; the length rules wait for click2Bind.
     */
    private void toggleButtonEnable() {
        if (!iiv_real_name.getContent().isEmpty() && !iiv_idcard.getContent().isEmpty() && !iiv_bank_card_number.getContent().isEmpty()) {
            tvBind.setEnabled(true);
        } else {
            tvBind.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only the card field uses this watcher, so besides updating the button it passes the card
     * text and a camera icon to that field's switchClearButton.
     */
    @Override
    public void afterTextChanged(Editable s) {
        toggleButtonEnable();
        iiv_bank_card_number.switchClearButton(s.toString(), R.drawable.ic_camera);
    }

    /**
     * The anonymous view ignores tips, loading and errors, so a failed refresh keeps the cached
     * user. On success the new user is saved back to the cache and applied to the fields.
     */
    private void getUserInfo() {
        mUserInfoPresenter = new UserInfoPresenter(new UserInfoContact.View() {
            @Override
            public void showTip(String tip) {

            }

            @Override
            public void getUserInfoSuccess(UserInfoV2 userInfo) {
                mCurUserInfo = userInfo;
                UserInfoManager.saveUserInfo(mCurUserInfo);
                setUserInfo();
            }

            @Override
            public void showLoadingDialog(String msg) {

            }

            @Override
            public void dismissLoadingDialog() {

            }

            @Override
            public void onError() {

            }
        });
        mUserInfoPresenter.getUserInfo();
    }

    /**
     * The listener is stored in a field while the argument bundle stays empty, so a fragment
     * recreated by the system starts without a listener; bindBankCardSuccess checks for that.
     */
    public static BindSalaryCardFragment newInstance(OnBindCardSuccessListener onBindCardSuccessListener) {
        Bundle args = new Bundle();
        BindSalaryCardFragment fragment = new BindSalaryCardFragment();
        fragment.setOnBindCardSuccessListener(onBindCardSuccessListener);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnBindCardSuccessListener(OnBindCardSuccessListener onBindCardSuccessListener) {
        this.onBindCardSuccessListener = onBindCardSuccessListener;
    }

    /**
     * Dismisses whichever dialog each field last held and detaches the user-info presenter created
     * in getUserInfo.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContactServicesDialog != null) {
            mContactServicesDialog.dismiss();
            mContactServicesDialog = null;
        }
        if (mBankCardNumberTipDialog != null) {
            mBankCardNumberTipDialog.dismiss();
            mBankCardNumberTipDialog = null;
        }
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.detach();
        }
    }

    /**
     * Implemented by the caller of newInstance to receive the bound card; it is only called with a
     * non-null card.
     */
    public interface OnBindCardSuccessListener {
        void onBindCardSuccess(SalaryCardInfo salaryCardInfo);
    }
}
