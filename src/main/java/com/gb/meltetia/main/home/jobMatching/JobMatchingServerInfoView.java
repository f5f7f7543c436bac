/*
 * Custom LinearLayout card that shows one job-matching record. It inflates its own layout and
 * binds the child views; setServerInfoData then fills the server name, logo, score, regions,
 * position count and deadline countdown before setTitleInfo picks colours and visible sections
 * from the MatchingType status. In the matching state, a one-second RxTimerUtil tick increases an
 * elapsed-seconds counter and reformats it with secToTime, while every other status calls cancel
 * instead. When the countdown ends, the card notifies an optional OnCountdownEndListener, and
 * onDestroy stops the countdown, dismisses the tip popup and cancels the timer.
 */
package com.gb.meltetia.main.home.jobMatching;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.main.JobMatching.jobMatchingView.JobMatchingTipPopup;
import com.gb.meltetia.main.home.jobMatching.detail.JobMatchingDetailData;
import com.gb.meltetia.util.RxTimerUtil;
import com.meltetia.commonlibrary.util.glide.GlideUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class JobMatchingServerInfoView extends LinearLayout {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_services_root_title)
    TextView tv_services_root_title;
    @BindView(R.id.tv_status)
    TextView tv_status;


    @BindView(R.id.rl_server_info)
    RelativeLayout rlServerInfo;

    @BindView(R.id.tv_server_title)
    TextView tv_server_title;
    @BindView(R.id.riv_logo)
    RoundedImageView riv_logo;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_services_region)
    TextView tv_services_region;
    @BindView(R.id.tv_services_position)
    TextView tv_services_position;
    @BindView(R.id.rl_time_limited)
    RelativeLayout rl_time_limited;
    @BindView(R.id.coutdownView)
    CountdownView countdownView;

    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_matching_status)
    TextView tvMatchingStatus;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.tv_matching_status_)
    TextView tv_matching_status_;

    private JobMatchingDetailData mJobMatchingDetailData;

    /**
     * Kept from showTitle so that setIfShowTitle can apply the same title visibility each time
     * setTitleInfo redraws a status.
     */
    private boolean needShowTitle = false;

    public JobMatchingServerInfoView(Context context) {
        super(context);
        init(context, null);
    }

    public JobMatchingServerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot true, inflate returns this view itself, so bind(view) fills this
        // class's bound fields from the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.job_matching_server_info_view, this, true);
        ButterKnife.bind(view);
        // The one-argument constructor passes null attrs; the fallback false then leaves the title
        // hidden unless a value is found.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JobMatchingServerInfoView);
        // styleable index 1 decides whether the title is shown
        boolean needShow = typedArray.getBoolean(1, false);
        showTitle(needShow);

        // The TypedArray has to be recycled once its value has been read.
        typedArray.recycle();
    }

    /**
     * 显示title
     *
     * @param needShow
     */
    public void showTitle(boolean needShow) {
        this.needShowTitle = needShow;
        rlTitle.setVisibility(needShow ? VISIBLE : GONE);
    }


    public void setServerInfoData(Context context, JobMatchingDetailData data) {
        // Null data returns early and leaves every child view as it was.
        if (data == null) {
            return;
        }
        mJobMatchingDetailData = data;

        tv_server_title.setText(data.getServerTitle());
        GlideUtils.loadAvatar(context, data.getServerLogoUrl(), riv_logo);

        // Builds a three-part coloured span: a grey label, the composite score, then a unit
        // suffix.
        tv_score.setText(new SpanUtils()
                .append("综合评分　").setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .append(data.getCompositeScore()).setForegroundColor(Color.parseColor("#FF730F"))
                .append("分").setForegroundColor(Color.parseColor("#333333"))
                .create());

        List<JobMatchingDetailData.ServiceRegions> regions = data.getServiceRegions();

        StringBuilder builder = new StringBuilder();
        // Each region is joined as the province name, then "-city" and "-district" only when those
        // names are non-empty, with a separator after every entry; a single region with province
        // P, city C and an empty district gives "P-C". A null or empty list leaves the region text
        // as it was.
        if (regions != null && regions.size() > 0) {
            for (int i = 0; i < regions.size(); i++) {
                JobMatchingDetailData.ServiceRegions regionBean = regions.get(i);
                builder.append(regionBean.getProvinceName())
                        .append(regionBean.getCityName().isEmpty() ? "" : "-" + regionBean.getCityName())
                        .append(regionBean.getDistrictName().isEmpty() ? "" : "-" + regionBean.getDistrictName())
                        .append("、");
            }
            String region = builder.toString();
            // Trims the separator that follows the last entry.
            if (region.length() > 0 && region.endsWith("、")) {
                region = builder.substring(0, builder.length() - 1);
            }

            tv_services_region.setText(new SpanUtils()
                    .append(region).setForegroundColor(Color.parseColor("#333333"))
                    .create()
            );
        }


        tv_services_position.setText(new SpanUtils()
                .append("服务职位　").setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                .append(data.getPositionCount() + "个").setForegroundColor(Color.parseColor("#333333"))
                .create());

        // A positive deadline shows the limited-time row, while zero or a negative value hides it.
        if (data.getDeadline() > 0) {
            rl_time_limited.setVisibility(VISIBLE);
        } else {
            rl_time_limited.setVisibility(GONE);
        }

        // The deadline is the time CountdownView counts down. When it ends, this listener stops
        // the view, hides the row and notifies the external listener.
        countdownView.start(data.getDeadline());
        countdownView.setOnCountdownEndListener(cv -> {
            countdownView.stop();
            rl_time_limited.setVisibility(View.GONE);
            if (onCountdownEndListener != null) {
                onCountdownEndListener.onCountdownEnd();
            }
        });

        // The status layout runs last, so its visibility changes override the ones above; for
        // example, the serving branch shows rl_time_limited again and replaces this end listener.
        setTitleInfo(context, data);
    }


    /**
     * Elapsed seconds for the matching state. It starts at getSpend()/1000 and goes up by one on
     * each timer tick.
     */
    private int mSpenTime = 0;

    /**
     * Formats seconds as two-digit minutes and seconds and adds an hours part once minutes reach
     * 60. For example, 125 gives minute 2 and second 5, which is "02分05秒". For 3725, minute is 62,
     * so hour 1, minute 2 and second 3725-3600-120=5.
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or a negative value returns the all-zero minutes-and-seconds text.
        if (time <= 0)
            return "00分" + "00秒";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + "分" + unitFormat(second) + "秒";
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + "小时" + unitFormat(minute) + "分" + unitFormat(second) + "秒";
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero and returns other values as plain digits: 7 gives "07", 12
     * gives "12" and -3 gives "-3".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * A status outside the six MatchingType constants matches no case, so only the status text is
     * updated and all visibilities stay as they were.
     */
    private void setTitleInfo(Context context, JobMatchingDetailData data) {

        tv_status.setText(data.getStatusDesc());
        switch (data.getStatus()) {
            case MatchingType.MATCHING:
                tv_services_root_title.setText("当前服务");
                tv_status.setTextColor(Color.parseColor("#01B25E"));
                setIfShowTitle();
                // getSpend() is divided by 1000, so 65000 becomes 65 seconds shown as "02分"-style
                // text via secToTime, here "01分05秒".
                mSpenTime = data.getSpend() / 1000;
                tv_matching_status_.setVisibility(VISIBLE);
                iv_tip.setVisibility(VISIBLE);
                tvMatchingStatus.setText(new SpanUtils()
                        .append("已使用" + secToTime(mSpenTime)).setForegroundColor(Color.parseColor("#999999")).setFontSize(12, true)
                        .create());
                // The timer is cancelled before a new interval starts, and every other status only
                // cancels it, so only the matching state starts ticking.
                RxTimerUtil.cancel();
                RxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        mSpenTime += 1;
                        tvMatchingStatus.setText(new SpanUtils()
                                .append("已使用" + secToTime(mSpenTime)).setForegroundColor(Color.parseColor("#999999")).setFontSize(12, true)
                                .create());
                    }
                });
                // A static drawable is set first, and then Glide loads the animated raw resource
                // into the same ImageView.
                ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_job_matching));
                GlideUtils.load(getContext(), R.raw.gif_job_matching, ivStatus);
                // The matching and canceled states show the status block in place of the server
                // info block; the other four statuses do the reverse.
                rlStatus.setVisibility(VISIBLE);
                rlServerInfo.setVisibility(GONE);

                break;
            case MatchingType.SERVING:
                RxTimerUtil.cancel();
                tv_status.setTextColor(Color.parseColor("#FF730F"));
                rl_time_limited.setVisibility(VISIBLE);
                tv_services_root_title.setText("服务机构");
                rlStatus.setVisibility(GONE);
                rlServerInfo.setVisibility(VISIBLE);
                setIfShowTitle();
                countdownView.start(data.getDeadline());
                // Replaces the listener set in setServerInfoData, so in the serving state the end
                // of the countdown only notifies the external listener, without stopping the view
                // or hiding the row.
                countdownView.setOnCountdownEndListener(cv -> {
                    if (onCountdownEndListener != null) {
                        onCountdownEndListener.onCountdownEnd();
                    }
                });
                break;
            case MatchingType.PENDING_CONFIRM:
                RxTimerUtil.cancel();
                tv_status.setTextColor(Color.parseColor("#EC6066"));
                rl_time_limited.setVisibility(GONE);
                tv_services_root_title.setText("服务机构");
                setIfShowTitle();
                rlServerInfo.setVisibility(VISIBLE);
                rlStatus.setVisibility(GONE);
                break;
            case MatchingType.COMPLETE:
                RxTimerUtil.cancel();
                tv_status.setTextColor(Color.parseColor("#4F93FE"));
                rl_time_limited.setVisibility(GONE);
                tv_services_root_title.setText("服务机构");
                rlServerInfo.setVisibility(VISIBLE);
                rlStatus.setVisibility(GONE);
                setIfShowTitle();
                break;
            case MatchingType.CANCELED:
                RxTimerUtil.cancel();
                tv_services_root_title.setText("服务机构");
                tv_status.setTextColor(Color.parseColor("#999999"));
                setIfShowTitle();
                // The canceled state hides the status prefix and tip icon and shows a fixed end
                // message with the completed icon.
                tv_matching_status_.setVisibility(GONE);
                iv_tip.setVisibility(GONE);
                tvMatchingStatus.setText("您的服务已结束，感谢您的支持~");
                ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_job_matching_complete));
                rlStatus.setVisibility(VISIBLE);
                rlServerInfo.setVisibility(GONE);
                break;
            case MatchingType.FAILED:
                RxTimerUtil.cancel();
                setIfShowTitle();
                tv_status.setTextColor(Color.parseColor("#999999"));
                tv_services_root_title.setText("服务机构");
                rlServerInfo.setVisibility(VISIBLE);
                rlStatus.setVisibility(GONE);
                break;
        }
    }


    /**
     * Reapplies the title visibility stored by showTitle after a status change.
     */
    private void setIfShowTitle() {
        if (needShowTitle) {
            rlTitle.setVisibility(VISIBLE);
        } else {
            rlTitle.setVisibility(GONE);
        }
    }

    /**
     * Held so that onDestroy can dismiss a popup that is still showing.
     */
    private BasePopupView matchingTipPopup;

    @OnClick(R.id.iv_tip)
    public void click2ShowTip(View v) {
        // Each tap builds and shows a new popup, and only the latest reference is kept.
        matchingTipPopup = new XPopup.Builder(getContext())
                .asCustom(new JobMatchingTipPopup(getContext()))
                .show();
    }

    public interface OnCountdownEndListener {
        void onCountdownEnd();
    }

    private OnCountdownEndListener onCountdownEndListener;

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    /**
     * Call this when the card goes away. The null check on countdownView covers the case where its
     * bindings have already been cleared.
     */
    public void onDestroy() {
        if (countdownView != null) {
            countdownView.stop();
        }

        if (matchingTipPopup != null) {
            matchingTipPopup.dismiss();
            matchingTipPopup = null;
        }
        RxTimerUtil.cancel();
    }
}
