/*
 * Shows a custom-layout AlertDialog that asks the user to enter an SMS code in an SmsView. Callers
 * set texts and listeners through chained setters, then call build. build copies the stored values
 * into the views and wires the SmsView's send-code event to this dialog's listener. Confirm passes
 * the SmsView input on only when it is non-empty, and it leaves the dialog open. Cancel dismisses
 * first and then notifies. dismiss always hides the soft keyboard. onStart sizes the window to the
 * screen width minus 50dp.
 */
package com.meltetia.commonlibrary.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.SmsView;

public class SmsTipConfirmDialog extends AlertDialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCancel;
    private TextView tvConfirm;
    private View v_line;
    private String mTitle;
    private CharSequence mMessage;
    private String mCancelText = "取消";
    private String mConfirmText = "确定";
    /**
     * While false, build hides both the cancel button and the divider line.
     */
    private boolean mShowCancelButton = false;

    private SmsView smsView;

    public interface OnConfirmListener {
        void onConfirm(String inputContent);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnSendCodeListener {
        void onSendCode();
    }

    private OnConfirmListener onConfirmListener;
    private OnCancelListener mOnCancelListener;
    private OnSendCodeListener onSendCodeListener;

    public SmsTipConfirmDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sms_tip_confirm, null);
        setView(view);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_message);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        smsView = view.findViewById(R.id.smsView);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        v_line = view.findViewById(R.id.v_line);
    }


    public SmsTipConfirmDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public SmsTipConfirmDialog setDialogMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public SmsTipConfirmDialog setCancelText(String values) {
        mCancelText = values;
        return this;
    }

    public SmsTipConfirmDialog setConfirmText(String values) {
        mConfirmText = values;
        return this;
    }


    public SmsTipConfirmDialog showCancelButton(boolean values) {
        mShowCancelButton = values;
        return this;
    }

    public SmsTipConfirmDialog build() {
        // The setters only store values, so build must run after them. Setters called after build
        // change nothing on screen until build runs again.
        tvTitle.setText(mTitle);
        tvMessage.setText(mMessage);
        tvCancel.setText(mCancelText);
        tvConfirm.setText(mConfirmText);
        if (mShowCancelButton) {
            tvCancel.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }

        // A null or empty title removes the title row from the layout instead of leaving a blank
        // line.
        if(TextUtils.isEmpty(mTitle)){
            tvTitle.setVisibility(View.GONE);
        }else {
            tvTitle.setVisibility(View.VISIBLE);
        }

        // The field is read when the code is requested, so setOnSendCodeListener may also be
        // called after build.
        smsView.setOnSendCodeListener(new SmsView.OnSendCodeListener() {
            @Override
            public void onSendCode() {
                if(onSendCodeListener!=null){
                    onSendCodeListener.onSendCode();
                }
            }
        });

        return this;
    }

    public void startCountDown() {
        if (smsView != null) {
            smsView.startCountDown();
        }
    }

    /**
     * Focuses the input, then asks for the soft keyboard 300 ms later through the SmsView's
     * message queue rather than immediately.
     */
    public void focus(){
        smsView.focus();
        smsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(smsView.getEditText());
            }
        },300);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the cancel listener runs, so the listener sees a closed
        // dialog.
        if (v.getId() == R.id.tv_cancel) { //取消
            dismiss();
            if (mOnCancelListener != null) {
                mOnCancelListener.onCancel();
            }
        } else if (v.getId() == R.id.tv_confirm) { //确定
            // An empty input makes confirm do nothing. A non-empty one is reported, but the dialog
            // stays open, so the caller must dismiss it.
            if (!TextUtils.isEmpty(smsView.getInputContent())) {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(smsView.getInputContent());
                }
            }
        }
    }

    public void setOnSendCodeListener(OnSendCodeListener onSendCodeListener) {
        this.onSendCodeListener = onSendCodeListener;
    }

    public SmsTipConfirmDialog setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
        return this;
    }

    public SmsTipConfirmDialog setmOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
        return this;
    }


    @Override
    public void dismiss() {
        // Every dismissal routed through this method, including cancel, hides the keyboard before
        // the window closes.
        KeyboardUtils.hideSoftInput(smsView.getEditText());
        super.dismiss();
    }

    /**
     * Forwards to SmsView.onDestroy. Nothing in this class calls it, so the owner must call it.
     */
    public void onDestroy() {
        if (smsView != null) {
            smsView.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams param = window.getAttributes();
            // For example, a 1080 px wide screen at density 3 gives 1080 - 150 = 930 px.
            param.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50);
            window.setAttributes(param);
        }

    }
}
