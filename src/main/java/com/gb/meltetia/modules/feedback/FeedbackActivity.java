/*
 * Feedback screen, opened through start. init ties the text field to a character counter and to
 * the submit button's enabled state. A tap on submit hands the trimmed text to the presenter,
 * which calls feedbackSuccess once the server accepts it. The screen then shows a tip and closes.
 */
package com.gb.meltetia.modules.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;

/**
 * 意见反馈: the user writes up to 200 characters and submits them.
 */
public class FeedbackActivity extends BaseActivity<FeedbackContact.Presenter> implements FeedbackContact.View {

    /**
     * Here it only feeds the counter text, not the input.
     */
    private static final int MAX_LENGTH = 200;

    private EditText etContent;

    public static void start(Context context) {
        ActivityUtils.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected FeedbackContact.Presenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        etContent = findViewById(R.id.et_content);
        TextView tvCount = findViewById(R.id.tv_count);
        TextView tvSubmit = findViewById(R.id.tv_submit);
        // The counter follows the text, and submit is enabled only while something other than
        // blanks has been written.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fifteen typed characters read "15/200". Spaces count too, because the length is
                // taken before trimming.
                tvCount.setText(s.length() + "/" + MAX_LENGTH);
                // Text of only blanks, such as "   ", trims to empty and disables submit.
                tvSubmit.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        // The same trim as the enabling check is applied, so leading and trailing blanks are never
        // sent.
        tvSubmit.setOnClickListener(v -> Presenter.feedback(etContent.getText().toString().trim()));
    }

    @Override
    public void feedbackSuccess() {
        showTip("提交成功，感谢您的反馈");
        // The screen closes right after the tip, which returns the user to the page that started
        // it.
        finish();
    }
}
