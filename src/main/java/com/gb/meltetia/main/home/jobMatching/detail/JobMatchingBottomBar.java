/*
 * Shows a row of action buttons for a job-matching record and reports taps on them. The view
 * inflates its layout into itself, keeps the container and five action TextViews, and registers
 * itself as the click handler for all of them. setStatus reads the status of a
 * JobMatchingDetailData and either chooses which buttons are visible or hides the whole row.
 * onClick maps the tapped view's id to one of five optional callback interfaces. Callbacks can be
 * set at any time. Until a callback is set, taps on its button do nothing, and until setStatus
 * runs, visibility is whatever the inflated layout declares.
 */
package com.gb.meltetia.main.home.jobMatching.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gb.meltetia.R;

/**
 * 职位进度详情底部操作栏,各个按钮的处理
 */
public class JobMatchingBottomBar extends LinearLayout implements View.OnClickListener {

    /**
     * Wraps all five buttons, so making it GONE hides every button at once, whatever each button's
     * own visibility is.
     */
    private LinearLayout ll_action_root;
    private TextView tv_agree;
    private TextView tv_rematch;
    private TextView tv_cancel;
    private TextView tv_evaluate;
    private TextView tv_contact_service_provider;

    /**
     * Each listener stays null until its setter is called, and onClick checks for null before
     * calling it, so an unset listener turns its button into a no-op.
     */
    private OnCancelJobMatchingListener onCancelJobMatchingListener;
    private OnClick2EvaluateListener onClick2EvaluateListener;
    private OnClick2ReMatchListener onClick2ReMatchListener;
    private OnClick2AgreeEntryJobListener onClick2AgreeEntryJobListener;
    private OnClick2ContactServicesProviderListener onClick2ContactServicesProviderListener;

    public JobMatchingBottomBar(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Used when the bar is declared in XML; both constructors end in the same init, so the view is
     * built the same way either way.
     */
    public JobMatchingBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaching to this view makes the layout's children children of the bar, so the lookups
        // below must come after this call; before it they would return null and the listener
        // registration would throw.
        LayoutInflater.from(context).inflate(R.layout.widget_job_matching_detail_bottom_bar_view, this, true);
        ll_action_root = findViewById(R.id.ll_action_root);
        tv_agree = findViewById(R.id.tv_agree);
        tv_rematch = findViewById(R.id.tv_rematch);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_evaluate = findViewById(R.id.tv_evaluate);
        tv_contact_service_provider = findViewById(R.id.tv_contact_service_provider);

        // One handler serves all five buttons, and onClick tells them apart by view id.
        tv_agree.setOnClickListener(this);
        tv_rematch.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_evaluate.setOnClickListener(this);
        tv_contact_service_provider.setOnClickListener(this);
    }

    /**
     * 0: 取消,
     * 1: 继续下单 or 取消,
     * 2: 同意入职, 联系服务商,
     * 3: 评价,
     * 其他: 隐藏操作栏
     *
     * @param data 详情数据
     */
    public void setStatus(JobMatchingDetailData data) {
        // A null argument returns early and leaves the current button visibility untouched.
        if (data == null) return;

        // Each shown state sets the container and every button explicitly, so calling this again
        // with a new status never leaves buttons from the previous one showing; for example, going
        // from 2 to 0 turns agree and contact off and cancel on.
        int status = data.getStatus();
        switch (status) {
            case 0:
                // The container is made visible again in every shown state because an earlier
                // status 4 or unknown value may have hidden it.
                ll_action_root.setVisibility(VISIBLE);
                tv_cancel.setVisibility(VISIBLE);
                tv_agree.setVisibility(GONE);
                tv_rematch.setVisibility(GONE);
                tv_evaluate.setVisibility(GONE);
                tv_contact_service_provider.setVisibility(GONE);
                break;
            case 1:
                ll_action_root.setVisibility(VISIBLE);
                tv_cancel.setVisibility(VISIBLE);
                tv_agree.setVisibility(GONE);
                tv_rematch.setVisibility(VISIBLE);
                tv_evaluate.setVisibility(GONE);
                tv_contact_service_provider.setVisibility(GONE);
                break;
            case 2:
                ll_action_root.setVisibility(VISIBLE);
                tv_cancel.setVisibility(GONE);
                tv_agree.setVisibility(VISIBLE);
                tv_rematch.setVisibility(GONE);
                tv_evaluate.setVisibility(GONE);
                tv_contact_service_provider.setVisibility(VISIBLE);
                break;
            // Status 3 shows only the evaluate button, with the other four hidden.
            case 3:
                ll_action_root.setVisibility(VISIBLE);
                tv_cancel.setVisibility(GONE);
                tv_agree.setVisibility(GONE);
                tv_rematch.setVisibility(GONE);
                tv_contact_service_provider.setVisibility(GONE);
                if (data.isEvaluated()) {
                    // 已评价
                    tv_evaluate.setVisibility(VISIBLE);
                } else {
                    tv_evaluate.setVisibility(VISIBLE);
                }
                break;
            // Status 4 hides the whole row exactly like any unlisted value such as 5 or -1; the
            // buttons keep their last visibility, which the next shown state overwrites.
            case 4:
                ll_action_root.setVisibility(GONE);
                break;
            default:
                ll_action_root.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by the clicked view's id; any id other than the five buttons falls to default
        // and is ignored.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (onCancelJobMatchingListener != null) {
                    onCancelJobMatchingListener.onClick2CancelJobMatching();
                }
                break;
            case R.id.tv_rematch:
                if (onClick2ReMatchListener != null) {
                    onClick2ReMatchListener.onClick2Rematch();
                }
                break;
            case R.id.tv_evaluate:
                if (onClick2EvaluateListener != null) {
                    onClick2EvaluateListener.onClick2Evaluate();
                }
                break;
            case R.id.tv_agree:
                if (onClick2AgreeEntryJobListener != null) {
                    onClick2AgreeEntryJobListener.onClick2EntryJob();
                }
                break;
            case R.id.tv_contact_service_provider:
                if (onClick2ContactServicesProviderListener != null) {
                    onClick2ContactServicesProviderListener.onClick2ContactServicesProvider();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each setter keeps one listener per action and replaces any earlier one; passing null makes
     * that button do nothing again.
     */
    public void setOnCancelJobMatchingListener(OnCancelJobMatchingListener onCancelJobMatchingListener) {
        this.onCancelJobMatchingListener = onCancelJobMatchingListener;
    }

    public void setOnClick2EvaluateListener(OnClick2EvaluateListener onClick2EvaluateListener) {
        this.onClick2EvaluateListener = onClick2EvaluateListener;
    }

    public void setOnClick2ReMatchListener(OnClick2ReMatchListener onClick2ReMatchListener) {
        this.onClick2ReMatchListener = onClick2ReMatchListener;
    }

    public void setOnClick2AgreeEntryJobListener(OnClick2AgreeEntryJobListener onClick2AgreeEntryJobListener) {
        this.onClick2AgreeEntryJobListener = onClick2AgreeEntryJobListener;
    }

    public void setOnClick2ContactServicesProviderListener(OnClick2ContactServicesProviderListener onClick2ContactServicesProviderListener) {
        this.onClick2ContactServicesProviderListener = onClick2ContactServicesProviderListener;
    }

    /**
     * The callbacks carry no arguments, so the receiver must already hold whatever record the
     * action applies to.
     */
    public interface OnCancelJobMatchingListener {

        void onClick2CancelJobMatching();
    }

    public interface OnClick2EvaluateListener {

        void onClick2Evaluate();
    }

    public interface OnClick2ReMatchListener {

        void onClick2Rematch();
    }

    public interface OnClick2AgreeEntryJobListener {

        void onClick2EntryJob();
    }

    public interface OnClick2ContactServicesProviderListener {

        void onClick2ContactServicesProvider();
    }
}
