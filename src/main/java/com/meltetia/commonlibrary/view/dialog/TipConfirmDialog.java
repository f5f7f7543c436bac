/*
 * Shows a custom-layout AlertDialog with a title, a message and one or two buttons. Chained
 * setters configure it and build applies the values. Both buttons dismiss before notifying their
 * listener. When the dialog is created from an AppCompatActivity, it observes that activity's
 * lifecycle, so dismiss also runs on ON_DESTROY. dismiss removes the observer and onStart adds it
 * again, so each showing is registered. onStart sizes the window to the screen width minus 100dp.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.meltetia.commonlibrary.R;

public class TipConfirmDialog extends AlertDialog implements View.OnClickListener, LifecycleObserver {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCancel;
    private TextView tvConfirm;
    private View v_line;
    private String mTitle;
    private CharSequence mMessage;
    private String mCancelText = "取消";
    private String mConfirmText = "确定";
    private boolean mShowCancelButton = false;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private OnConfirmListener onConfirmListener;
    private OnCancelListener mOnCancelListener;
    private Lifecycle mLifecycle;

    public TipConfirmDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // For any other Context, mLifecycle stays null and the dialog is not dismissed
        // automatically when its host is destroyed.
        if(context instanceof AppCompatActivity){
            mLifecycle = ((AppCompatActivity)context).getLifecycle();
            mLifecycle.addObserver(this);
        }
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_confirm, null);
        setView(view);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_message);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        v_line = view.findViewById(R.id.v_line);
    }


    public TipConfirmDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public TipConfirmDialog setDialogMessage(CharSequence message) {
        // A null or empty message is stored as an empty string, so the message view is cleared
        // rather than set to null.
        if(TextUtils.isEmpty(message)){
            mMessage = "";
        }else {
            mMessage = message;
        }
        return this;
    }

    public TipConfirmDialog setCancelText(String values) {
        mCancelText = values;
        return this;
    }

    public TipConfirmDialog setConfirmText(String values) {
        mConfirmText = values;
        return this;
    }


    public TipConfirmDialog showCancelButton(boolean values) {
        mShowCancelButton = values;
        return this;
    }

    /**
     * build must run after the setters, as RealNameDialog does in its constructor. Later setter
     * calls do not reach the views until build runs again.
     */
    public TipConfirmDialog build() {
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

        // A null or empty title hides the title view completely.
        if(TextUtils.isEmpty(mTitle)){
            tvTitle.setVisibility(View.GONE);
        }else {
            tvTitle.setVisibility(View.VISIBLE);
        }

        return this;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) { //取消
            dismiss();
            if (mOnCancelListener != null) {
                mOnCancelListener.onCancel();
            }
        } else if (v.getId() == R.id.tv_confirm) { //确定
            // Unlike the SMS dialog, confirm always closes the dialog before the listener runs.
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        }
    }

    /**
     * Shows the dialog and returns it, so it can end a setter chain.
     */
    public TipConfirmDialog showDialog(){
        show();
        return this;
    }

    public TipConfirmDialog setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
        return this;
    }

    public TipConfirmDialog setmOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
        return this;
    }


    /**
     * The annotation makes the lifecycle call dismiss on the activity's ON_DESTROY. Removing the
     * observer here means a dialog already closed by a button is not dismissed again on destroy,
     * unless onStart re-adds the observer.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void dismiss() {
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
        }
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers after an earlier dismiss removed the observer, so a dialog shown again
        // still closes on ON_DESTROY.
        if (mLifecycle != null) {
            mLifecycle.addObserver(this);
        }
        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams param = window.getAttributes();
            // For example, a 1080 px wide screen at density 3 gives 1080 - 300 = 780 px.
            param.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(100);
            window.setAttributes(param);
        }
    }

}
