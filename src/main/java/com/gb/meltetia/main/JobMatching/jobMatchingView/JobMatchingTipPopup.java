/*
 * A centered XPopup dialog explaining service hours and response times for one-click job
 * applications, with a tappable phone number. onCreate sizes the content area from the screen
 * height, fills the tip text with SpanUtils, makes the phone-number text open the dialer, and
 * makes the close icon dismiss the dialog. The layout comes from getImplLayoutId, and both size
 * overrides return 0.
 */
package com.gb.meltetia.main.JobMatching.jobMatchingView;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

public class JobMatchingTipPopup extends CenterPopupView {


    public JobMatchingTipPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Only the height is set, from the full screen height; for example, a 2000px screen gives
        // (int)(2000 * 0.53) = 1060px.
        findViewById(R.id.ll_content).getLayoutParams().height = (int) (ScreenUtils.getScreenHeight() * 0.53);

        TextView content = findViewById(R.id.tv_content);

        // Each setForegroundColor applies to the segment appended just before it, so only the
        // three time values turn orange.
        content.setText(
                new SpanUtils()
                        .append("1、星启平台一键求职功能的服务时间为每天的")
                        .append("08:30~18:00").setForegroundColor(getResources().getColor(R.color.global_orange))
                        .append("，法定节假日(春节、国庆节等)除外；")

                        .append("\n2、在您提交求职报名后，就业顾问在服务时间内一般会在")
                        .append("2小时").setForegroundColor(getResources().getColor(R.color.global_orange))
                        .append("内与您电话联系；")

                        .append("\n3、在服务时间内，如就业顾问超过2小时未与您联系，平台客服人员一般会在超时")
                        .append("30分钟").setForegroundColor(getResources().getColor(R.color.global_orange))
                        .append("内介入并与您电话联系，请保持手机畅通；")

                        .append("\n4、如您在非服务时间提交求职报名，就业顾问或平台客服人员可能延迟为您服务，如有疑问与星启客服人员联系：")

                        .create()
        );

        TextView call = findViewById(R.id.tv_call);

        // The colour follows the second append, so only the bracketed suffix is blue and the
        // number keeps the default colour.
        call.setText(
                new SpanUtils()
                        .append("400-0000-000").append("[点击拨打]")
                        .setForegroundColor(Color.parseColor("#008DF2"))
                        .create()
        );

        call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with these digits filled in; unlike the displayed text, the
                // string has no dashes.
                PhoneUtils.dial("4000000000");
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_job_matching_tip;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    /**
     * These three overrides delegate to super, keeping the library defaults.
     */
    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getPopupHeight() {
        // The three-quarter screen height is computed only for the log line; the method still
        // returns 0.
        Log.d("getPopupHeight", "getPopupHeight: " + (int) (ScreenUtils.getScreenHeight() * 0.75));
        return 0;
    }
}
