/*
 * Shows the work-point task screen with three tappable items: sign, invite and suggest. On start
 * it asks a WorkPointPresenter for page data and writes the invite and feedback scores into
 * two-line item titles. Tapping sign asks a DuibaPresenter for a URL and opens it in
 * X5WebActivity. Tapping invite opens the poster screen and tapping suggest opens the feedback
 * screen. Both helper presenters are created lazily, kept in fields and detached in onDestroy.
 */
package com.gb.meltetia.modules.workpoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.commonpresenter.duiba.DuibaContact;
import com.gb.meltetia.commonUI.commonpresenter.duiba.DuibaPresenter;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.modules.feedback.FeedbackActivity;
import com.gb.meltetia.modules.sharePoster.SharePosterActivity;
import com.gb.meltetia.web.X5WebActivity;
import com.meltetia.commonlibrary.view.ItemLayout;

/**
 * The activity implements the Duiba and WorkPoint view interfaces as well as its own, so it can
 * pass itself to both helper presenters.
 */
public class WorkPointTaskActivity extends BaseActivity<WorkPointTaskContact.Presenter> implements WorkPointTaskContact.View, DuibaContact.View, WorkPointContact.View {

    @BindView(R.id.il_sign)
    ItemLayout ilSign;
    @BindView(R.id.il_invite)
    ItemLayout ilInvite;
    @BindView(R.id.il_suggest)
    ItemLayout ilSuggest;
    private DuibaPresenter mDuibaPresenter;
    private WorkPointPresenter mWorkPresenter;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, WorkPointTaskActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workpoint_task;
    }

    @Override
    protected WorkPointTaskContact.Presenter createPresenter() {
        return new WorkPointTaskPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Page data is requested on every init, and getPageDataSuccess fills the item titles when
        // the result returns.
        getWorkPointOtherInfo();
    }

    private void getWorkPointOtherInfo() {
        if (mWorkPresenter == null) {
            mWorkPresenter = new WorkPointPresenter(this);
        }
        mWorkPresenter.getPageData();
    }

    @Override
    public void getPageDataSuccess(WorkPointPageData bean) {
        setData(bean);
    }

    private void setData(WorkPointPageData bean) {
        // Scores default to empty strings, so a null bean still renders both titles, with nothing
        // where the score would go.
        String inviteScore = "";
        String submitOpinionsScore = "";
        if (bean != null) {
            inviteScore = bean.getInviteFirendScore();
            submitOpinionsScore = bean.getSubmitOpinionsScore();
        }

        TextView tvTitle = ilSign.getTvTitle();
        // Single-line mode is turned off so the appended newline splits each title into an orange
        // heading and a gray reward line.
        tvTitle.setSingleLine(false);
        SpanUtils builder = new SpanUtils();
        // The sign item shows fixed text and takes no score from the bean.
        builder.append("签到")
                .setFontSize(13, true)
                .setForegroundColor(getResources().getColor(R.color.global_orange))
                .append("\n")
                .append("奖励工分")
                .setFontSize(13, true)
                .setForegroundColor(getResources().getColor(R.color.textGrayMiddle));
        tvTitle.setText(builder.create());

        TextView tvTitle2 = ilInvite.getTvTitle();
        tvTitle2.setSingleLine(false);
        SpanUtils builder2 = new SpanUtils();
        builder2.append("邀请好友")
                .setFontSize(13, true)
                .setForegroundColor(getResources().getColor(R.color.global_orange))
                .append("\n")
                .append(String.format("奖励%1$s工分", inviteScore))
                .setFontSize(13, true)
                .setForegroundColor(getResources().getColor(R.color.textGrayMiddle));
        tvTitle2.setText(builder2.create());

        TextView tvTitle3 = ilSuggest.getTvTitle();
        tvTitle3.setSingleLine(false);
        SpanUtils builder3 = new SpanUtils();
        builder3.append("给意见")
                .setFontSize(13, true)
                .setForegroundColor(getResources().getColor(R.color.global_orange))
                .append("\n")
                .append(String.format("奖励%1$s工分", submitOpinionsScore))
                .setFontSize(13, true)
                .setForegroundColor(getResources().getColor(R.color.textGrayMiddle));
        tvTitle3.setText(builder3.create());
    }

    @OnClick({R.id.il_sign})
    public void click2Sign(View view) {
        getDuibaUrl();
    }

    @OnClick({R.id.il_invite})
    public void click2Invite(View view) {
        ActivityUtils.startActivity(SharePosterActivity.class);
    }

    @OnClick({R.id.il_suggest})
    public void click2Suggest(View view) {
        FeedbackActivity.start(this);
    }

    /**
     * The Duiba presenter is built only on the first sign tap; later taps reuse it and send a new
     * request each time.
     */
    private void getDuibaUrl() {
        if (mDuibaPresenter == null) {
            mDuibaPresenter = new DuibaPresenter(this);
        }
        mDuibaPresenter.getDuibaUrl("1");
    }

    /**
     * Called back with the URL requested in getDuibaUrl; the type argument is not used here.
     */
    @Override
    public void getDuibaUrlSuccess(String type, String url) {
        X5WebActivity.start(this, url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDuibaPresenter stays null unless sign was tapped, which is why each helper is checked
        // before it is detached.
        if (mDuibaPresenter != null) {
            mDuibaPresenter.detach();
        }
        if (mWorkPresenter != null) {
            mWorkPresenter.detach();
        }
    }
}
