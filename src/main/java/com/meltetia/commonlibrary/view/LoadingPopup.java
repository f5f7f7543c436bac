package com.meltetia.commonlibrary.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.meltetia.commonlibrary.R;

/**
 * Centre popup shown while a request runs: a spinner and, when the content is not empty, a line
 * of text under it.
 */
public class LoadingPopup extends CenterPopupView {

    private String mContent;
    private TextView tvContent;

    public LoadingPopup(Context context, String content) {
        super(context);
        mContent = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_loading;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvContent = findViewById(R.id.tv_content);
        showContent();
    }

    /**
     * Works before the popup is created too: the text is then shown when it is.
     */
    public void setContent(String content) {
        mContent = content;
        showContent();
    }

    private void showContent() {
        if (tvContent == null) return;
        tvContent.setText(mContent);
        tvContent.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
    }
}
