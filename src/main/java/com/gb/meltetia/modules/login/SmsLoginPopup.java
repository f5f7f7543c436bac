/*
 * Shows a bottom popup where the user enters the SMS verification code sent to a mobile number.
 * Callers set the mobile, the resend listener and the input-complete listener before the popup
 * appears. onCreate attaches the resend listener to the countdown text, and doAfterShow shows the
 * number, opens the keyboard and attaches the completion listener. setCountdownInfo updates the
 * resend label, getContent reads the typed code, and reset clears the input and dismisses the
 * popup.
 */
package com.gb.meltetia.modules.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.meltetia.commonlibrary.view.PhoneCodeView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.KeyboardUtils;

public class SmsLoginPopup extends BottomPopupView {

    private TextView tvStatus, tvCountdown, tv_clear;
    private PhoneCodeView phoneCodeView;
    private String mobile;

    public void setOnReSendCodeListener(View.OnClickListener mOnReSendCodeListener) {
        this.mOnReSendCodeListener = mOnReSendCodeListener;
    }

    private View.OnClickListener mOnReSendCodeListener;

    private PhoneCodeView.OnFinishEditListener listener;

    public void setOnInputCompleteListener(PhoneCodeView.OnFinishEditListener listener) {
        this.listener = listener;

    }

    public SmsLoginPopup(Context context) {
        super(context);

    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.login_sms_verify_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        phoneCodeView = findViewById(R.id.phoneCodeView);
        tv_clear = findViewById(R.id.tv_clear);
        tvStatus = findViewById(R.id.tv_status);
        tvCountdown = findViewById(R.id.tv_countdown);
        tv_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneCodeView.ClearImput();
            }
        });
        // The listener field is read only here, so setOnReSendCodeListener takes effect only if it
        // is called before onCreate runs.
        tvCountdown.setOnClickListener(this.mOnReSendCodeListener);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        // Puts the mobile given to setMobile into the status line each time the popup is shown.
        tvStatus.setText(String.format("验证码已发送至%1$s", this.mobile));
        phoneCodeView.showSoftInput();
        // The completion listener is attached only when one has been set; a listener set later is
        // not picked up until the next doAfterShow.
        if (listener != null) {
            phoneCodeView.setOnFinishEditListener(listener);
        }
    }

    @Override
    protected void onDismiss() {
        // Closes the keyboard that doAfterShow opened, before the parent dismiss logic runs.
        KeyboardUtils.hideSoftInput(phoneCodeView);
        super.onDismiss();
    }

    /**
     * tvCountdown is assigned in onCreate, so call this only after the popup has been created.
     */
    public void setCountdownInfo(String countdownInfo) {
        tvCountdown.setText(countdownInfo);
    }

    public String getContent() {
        return phoneCodeView.getPhoneCode();
    }

    /**
     * The null check lets reset run before onCreate has assigned phoneCodeView; dismiss is called
     * in either case.
     */
    public void reset() {
        if (phoneCodeView != null) {
            phoneCodeView.ClearImput();
        }
        dismiss();
    }


}
