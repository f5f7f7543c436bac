package com.meltetia.commonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.util.CountdownManager;

/**
 * Row of an SMS code field and its send-code button (layout widget_sms_view). A tap on the button
 * only asks the listener to send; the owner calls startCountDown once the server has sent the
 * code, and the button then stays locked for 60 seconds, counting down.
 */
public class SmsView extends LinearLayout {

    private EditText mEtCode;
    private TextView mTvSendCode;
    private CountdownManager mCountdownManager;
    private OnSendCodeListener mOnSendCodeListener;

    public interface OnSendCodeListener {
        void onSendCode();
    }

    public SmsView(Context context) {
        this(context, null);
    }

    public SmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_sms_view, this, true);
        mEtCode = findViewById(R.id.et_sms_code);
        mTvSendCode = findViewById(R.id.tv_send_code);
        mTvSendCode.setOnClickListener(v -> {
            if (mOnSendCodeListener != null) {
                mOnSendCodeListener.onSendCode();
            }
        });
    }

    public void setOnSendCodeListener(OnSendCodeListener listener) {
        mOnSendCodeListener = listener;
    }

    /**
     * Starts the 60 s countdown on the button; a countdown still running is restarted.
     */
    public void startCountDown() {
        if (mCountdownManager != null) {
            mCountdownManager.destroy();
        }
        mCountdownManager = new CountdownManager().with(mTvSendCode)
                .setCountdownContent("%1$s秒后重新获取", "重新获取")
                .startCountdown();
    }

    public void focus() {
        mEtCode.requestFocus();
    }

    public EditText getEditText() {
        return mEtCode;
    }

    /** The typed code without surrounding spaces; "" when nothing is typed. */
    public String getInputContent() {
        return mEtCode.getText().toString().trim();
    }

    public void onDestroy() {
        if (mCountdownManager != null) {
            mCountdownManager.destroy();
            mCountdownManager = null;
        }
    }
}
