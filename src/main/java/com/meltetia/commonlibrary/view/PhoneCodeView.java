package com.meltetia.commonlibrary.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.meltetia.commonlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SMS code input (layout view_phone_code): one box per digit, drawn over a transparent EditText
 * that takes the typing. The box waiting for the next digit is selected. When the last box is
 * filled, OnFinishEditListener gets the whole code.
 */
public class PhoneCodeView extends RelativeLayout {

    private EditText etCode;
    private final List<TextView> mBoxes = new ArrayList<>();
    private OnFinishEditListener onFinishEditListener;

    public PhoneCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_phone_code, this, true);
        LinearLayout llCode = findViewById(R.id.ll_code);
        for (int i = 0; i < llCode.getChildCount(); i++) {
            mBoxes.add((TextView) llCode.getChildAt(i));
        }
        etCode = findViewById(R.id.et_code);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                showCode(code);
                if (code.length() == mBoxes.size() && onFinishEditListener != null) {
                    onFinishEditListener.OnFinisEdit(code);
                }
            }
        });
        showCode("");
    }

    private void showCode(String code) {
        for (int i = 0; i < mBoxes.size(); i++) {
            TextView box = mBoxes.get(i);
            box.setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            box.setSelected(i == code.length());
        }
    }

    /**
     * The digits typed so far.
     */
    public String getPhoneCode() {
        return etCode.getText().toString();
    }

    /**
     * Empties every box; the listener is not called for the empty code.
     */
    public void ClearImput() {
        etCode.setText("");
    }

    public void showSoftInput() {
        etCode.requestFocus();
        KeyboardUtils.showSoftInput(etCode);
    }

    public void setOnFinishEditListener(OnFinishEditListener onFinishEditListener) {
        this.onFinishEditListener = onFinishEditListener;
    }

    public interface OnFinishEditListener {
        void OnFinisEdit(String text);
    }
}
