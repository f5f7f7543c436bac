/*
 * Shows a password entry dialog with an amount line, a close icon and a forgot-password link, and
 * reports the typed code through OnEnterPasswordListener. The host sets the amount and the
 * listener before showing it. Once the code view reports the input complete, the text and the
 * amount go to OnConfirmFare. The host may then call setInputPasswordError to show the error line,
 * which the next keystroke hides again. onResume brings up the soft keyboard after a delay so that
 * the focused code field gets the input.
 */
package com.meltetia.commonlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.LogUtils;
import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.util.StringUtils;
import com.meltetia.commonlibrary.view.CommonShapeButtonOld;
import com.meltetia.commonlibrary.view.VerificationAction;
import com.meltetia.commonlibrary.view.VerificationCodeEditText;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类功能描述：输入密码的Dialog
 **/
public class EnterPasswordDialog extends DialogFragment implements View.OnClickListener {

    private View view;
    private CommonShapeButtonOld confirm;
    private CommonShapeButtonOld cancel;
    private TextView message;
    private TextView title;
    private String msg;
    private int msgid;
    private String confirmstring;
    private VerificationCodeEditText password;
    private TextView wrong_password;
    /**
     * Amount text shown in the money view and passed back to OnConfirmFare; null or empty leaves
     * the layout's own text in place.
     */
    private String monetary;//现金金额


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.select_setmeal_dialog);
    }

    /**
     * Runs after onCreateView, so its CENTER gravity replaces the BOTTOM gravity set there, and
     * the width wraps the content.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Must run here, before DialogFragment sets the returned view as the dialog's content,
        // because requestWindowFeature fails once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        view = inflater.inflate(R.layout.enter_password_dialog_layout, null);

        wrong_password = view.findViewById(R.id.wrong_password);
        TextView forget_password = view.findViewById(R.id.forget_password);
        forget_password.setOnClickListener(this);
        ImageView close = view.findViewById(R.id.close);
        TextView money = view.findViewById(R.id.money);
        // The amount is read only while the view is built, so setMonetary has to be called before
        // the dialog is shown for the amount to appear.
        if (!TextUtils.isEmpty(monetary)) {
            money.setText(monetary);
        }
        close.setOnClickListener(this);
        password = view.findViewById(R.id.password);
        password.setFocusable(true);
        password.setFocusableInTouchMode(true);
        password.requestFocus();
        password.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                // Any edit after an error hides the error line, so an old message does not stay
                // beside a new attempt.
                if (wrong_password.isShown()) {
                    wrong_password.setVisibility(View.GONE);
                }
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // With no listener set, the completed entry is dropped.
                if (null != listener) {
                    listener.OnConfirmFare(s.toString(), monetary);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Observable.timer emits one value after 500 ms; subscribeOn moves the wait off the main
        // thread and observeOn brings the emission back to it, where the input method call runs.
        super.onResume();
        // 延迟弹出软键盘
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long l) {
                        // toggleSoftInput shows the keyboard when it is hidden and hides it when
                        // it is shown, so the result depends on the keyboard being down when the
                        // dialog resumes.
                        InputMethodManager mInputMethodManager = (InputMethodManager) password.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Null or empty input is ignored, and the earlier text stays.
     */
    public void setCommonDialogMassageText(String msgs) {
        if (!TextUtils.isEmpty(msgs))
            this.msg = msgs;
    }

    public void setCommonDialogconfirmText(String names) {
        if (!TextUtils.isEmpty(names))
            this.confirmstring = names;

    }

    public void setCommonDialogMassageText(int id) {
        this.msgid = id;
    }


    @Override
    public void onClick(View v) {
        // Close only dismisses. Forget-password dismisses, calls showOrHide on the code view and
        // then notifies the listener if one is set.
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.forget_password) {
            dismiss();
            password.showOrHide(getContext());
            if (null != listener)
                listener.OnForget_password();
        }

    }

    public void setMonetary(String monetary) {
        this.monetary = monetary;
    }

    private OnEnterPasswordListener listener;

    public interface OnEnterPasswordListener {
        void OnConfirmFare(String password, String monetary);

        void OnForget_password();
    }

    public void setOnEnterPasswordListener(OnEnterPasswordListener listener) {
        this.listener = listener;
    }

    /**
     * Needs onCreateView to have run, because wrong_password is assigned there. The first run of
     * digits in the message is highlighted in #ff730f; for "2 attempts left", matcher.group() is
     * "2". With no digits, or a null or empty message, the line is only made visible and keeps the
     * text it already had.
     */
    public void setInputPasswordError(String errorString) {
        LogUtils.e("\u670d\u52a1\u5668\u7a7f\u7ed9\u6211\uff1a" + errorString);
        wrong_password.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(errorString)) {
            String patternStr = "\\d+";
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(errorString);
            if (matcher.find()) {
                SpannableString lightSS = StringUtils.highlight(getActivity(), errorString, matcher.group(), "#ff730f", 0, 0);
                wrong_password.setText(lightSS);

            }
        }

    }

    public void HiddenInputMethod() {
        password.showOrHide(getContext());
    }

    public void ShownInputMethod() {
    }


}
