/*
 * Custom LinearLayout that shows the enterprise matched for a job-matching request and offers
 * three actions: rematch, call the service provider, and agree to start the job. setMatchingInfo
 * stores the detail record that all three click handlers read, so clicks before that call do
 * nothing. Each action runs through a confirm dialog or a presenter whose callbacks drive a shared
 * LoadingDialog and toasts. A successful rematch goes to an OnRematchSuccessListener, and a
 * successful agree is posted on RxBus. The host must call onDestroy to detach the presenters and
 * close the dialogs.
 */
package com.gb.meltetia.main.home.jobMatching;

import android.content.Context;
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.main.JobMatching.JobMatchingAgreeEntryContact;
import com.gb.meltetia.main.JobMatching.JobMatchingAgreeEntryPresenter;
import com.gb.meltetia.main.home.jobMatching.detail.JobMatchingDetailData;
import com.gb.meltetia.modules.job.jobCollection.NotifyJobCollectionRefreshEvent;
import com.meltetia.commonlibrary.util.PriceUtils;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.meltetia.commonlibrary.view.LoadingDialog;
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;
import com.threshold.rxbus2.RxBus;

public class JobMatchingMatchedInfoView extends LinearLayout {

    @BindView(R.id.ll_matching_info_root)
    LinearLayout ll_matching_info_root;
    @BindView(R.id.ll_match_info_title)
    LinearLayout ll_match_info_title;
    @BindView(R.id.tv_enterprise_name)
    TextView tv_enterprise_name;
    @BindView(R.id.tv_enterprise_address)
    TextView tv_enterprise_address;
    @BindView(R.id.tv_enterprise_position)
    TextView tv_enterprise_position;
    @BindView(R.id.tv_enterprise_salary)
    TextView tv_enterprise_salary;
    @BindView(R.id.iv_job_pass)
    ImageView iv_job_pass;
    @BindView(com.meltetia.commonlibrary.R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.rl_operation)
    RelativeLayout rlOperation;

    /**
     * Created on the first rematch and reused for later ones; onDestroy detaches it.
     */
    private JobMatchingRematchPresenter mJobMatchingRematchPresenter;
    private TipConfirmDialog mRematchTipDialog;
    private OnRematchSuccessListener onRematchSuccessListener;
    private TipConfirmDialog mCallDialog;
    /**
     * Replaced on each contact click, and the previous one is detached first.
     */
    private MiKangPresenter mMiKangPresenter;
    /**
     * The last record passed to setMatchingInfo. While it is null, the click handlers return at
     * once.
     */
    private JobMatchingDetailData mJobMatchingDetailData;
    /**
     * Created on the first agree and reused for later ones; onDestroy detaches it.
     */
    private JobMatchingAgreeEntryPresenter mJobMatchingAgreeEntryPresenter;
    private TipConfirmDialog mAgreeEntryJobTipDialog;

    public JobMatchingMatchedInfoView(Context context) {
        super(context);
        init(context, null);
    }

    public JobMatchingMatchedInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflates the layout with this view as parent and attaches it, then ButterKnife binds the
     * annotated fields and click handlers. Binding must come after inflation, or the view lookups
     * fail.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.job_matching_matched_info_view, this, true);
        ButterKnife.bind(this);
    }

    public void showTitle(boolean show) {
        ll_match_info_title.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Null input is ignored and leaves the previous record and views as they were. Status 2 or 3
     * fills in and shows the enterprise block, and any other status hides it. The pass badge
     * appears only for status 3, so status 2 shows the block without the badge.
     */
    public void setMatchingInfo(JobMatchingDetailData jobMatchingData) {
        if (jobMatchingData == null) {
            return;
        }
        mJobMatchingDetailData = jobMatchingData;

        if (jobMatchingData.getStatus() == 2 || jobMatchingData.getStatus() == 3) {

            tv_enterprise_name.setText(new SpanUtils()
                    .append("企业　").setForegroundColor(Color.parseColor("#666666"))
                    .append(jobMatchingData.getEnterpriseName())
                    .create());
            tv_enterprise_address.setText(new SpanUtils()
                    .append("地址　").setForegroundColor(Color.parseColor("#666666"))
                    .append(jobMatchingData.getJobProvinceName() + "-" + jobMatchingData.getJobCityName())
                    .create());
            tv_enterprise_position.setText(new SpanUtils()
                    .append("职位　").setForegroundColor(Color.parseColor("#666666"))
                    .append(jobMatchingData.getJobTitle())
                    .create());

            // The salary shows the lower bound, then "~" and the upper bound only when the upper
            // bound is non-zero, then the unit. For example, an upper bound of 0 leaves only the
            // lower amount followed by 元.
            tv_enterprise_salary.setText(new SpanUtils()
                    .append("薪资　").setForegroundColor(Color.parseColor("#666666"))
                    .append(PriceUtils.formatPriceWithoutDecimal(String.valueOf(jobMatchingData.getSalaryFrom())))
                    .append(jobMatchingData.getSalaryTo() == 0 ? "" : "~" + PriceUtils.formatPriceWithoutDecimal(String.valueOf(jobMatchingData.getSalaryTo())))
                    .append("元")
                    .create());

            // The count in the tip is the fixed text 1, drawn in its own colour; it is not taken
            // from the record.
            tv_tip.setText(new SpanUtils()
                    .append("有")
                    .append("1").setForegroundColor(Color.parseColor("#FF730F"))
                    .append("职位信息待确认")
                    .create());
            ll_matching_info_root.setVisibility(VISIBLE);
        } else {
            ll_matching_info_root.setVisibility(GONE);
        }

        if (jobMatchingData.getStatus() == 3) {
            iv_job_pass.setVisibility(VISIBLE);
        } else {
            iv_job_pass.setVisibility(GONE);
        }
    }

    public void showActionBar(boolean show) {
        rlOperation.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Asks for confirmation first. Only the confirm callback sends the rematch, and it reads the
     * id from the record that is current when confirm is pressed.
     */
    @OnClick(R.id.tv_rematch)
    public void click2Rematch(View view) {
        if (mJobMatchingDetailData == null) {
            return;
        }
        mRematchTipDialog = new TipConfirmDialog(getContext())
                .setTitle("提示")
                .setDialogMessage("您确认重新进行匹配吗？")
                .setCancelText("取消").showCancelButton(true)
                .setConfirmText("确认")
                .build();
        mRematchTipDialog.setOnConfirmListener(() -> {
            rematchJobMatching(mJobMatchingDetailData.getId());
        });
        mRematchTipDialog.show();
    }

    /**
     * Detaches any earlier presenter before creating a new one, then asks for the mobile number of
     * the record's server id and passes it to showCallDialog. onError here only hides the loading
     * dialog.
     */
    private void getMiKangServerNumber(JobMatchingDetailData data) {
        if (data == null) {
            return;
        }
        if (mMiKangPresenter != null) {
            mMiKangPresenter.detach();
        }
        mMiKangPresenter = new MiKangPresenter(new MiKangContact.View() {
            @Override
            public void getMobileSuccess(String mobile) {
                showCallDialog(mobile);
            }

            @Override
            public void showLoadingDialog(String msg) {
                LoadingDialog.with(getContext()).show();
            }

            @Override
            public void dismissLoadingDialog() {
                LoadingDialog.with(getContext()).dismiss();
            }

            @Override
            public void showTip(String msg) {
                ToastUtils.showCenterToast(getContext(), msg);
            }

            @Override
            public void onError() {
                LoadingDialog.with(getContext()).dismiss();
            }
        });
        mMiKangPresenter.getMobile(data.getServerId());
    }

    @OnClick(R.id.tv_contact_service_provider)
    public void click2ContactServiceProvider(View view) {
        getMiKangServerNumber(mJobMatchingDetailData);
    }

    /**
     * A non-empty number gives a dialog whose confirm button dials it. An empty or null number
     * gives a notice with no cancel button and no confirm action. The field keeps the last dialog
     * built so onDestroy can dismiss it.
     */
    private void showCallDialog(String mobile) {
        if (!StringUtils.isEmpty(mobile)) {
            mCallDialog = new TipConfirmDialog(getContext())
                    .setTitle("拨打电话")
                    .setDialogMessage(mobile)
                    .setCancelText("取消").showCancelButton(true)
                    .setConfirmText("确认")
                    .build();
            mCallDialog.setOnConfirmListener(() -> PhoneUtils.dial(mobile));
        } else {
            mCallDialog = new TipConfirmDialog(getContext())
                    .setTitle("提示")
                    .setDialogMessage("该服务商尚未设置服务电话！暂时不可拨打")
                    .setCancelText("取消").showCancelButton(false)
                    .setConfirmText("确认")
                    .build();
        }
        mCallDialog.show();
    }

    /**
     * Follows the same confirm-then-send pattern as rematch. The agree request uses the id read
     * when confirm is pressed.
     */
    @OnClick(R.id.tv_agree)
    public void click2AgreeEntryJob(View view) {
        if (mJobMatchingDetailData == null) {
            return;
        }
        mAgreeEntryJobTipDialog = new TipConfirmDialog(getContext())
                .setTitle("提示")
                .setDialogMessage("您确认同意入职吗？")
                .setCancelText("取消").showCancelButton(true)
                .setConfirmText("确认")
                .build();
        mAgreeEntryJobTipDialog.setOnConfirmListener(() -> {
            agreeJobEntry(mJobMatchingDetailData.getId());
        });
        mAgreeEntryJobTipDialog.show();
    }

    /**
     * The presenter is built once, and its callback reads onRematchSuccessListener when it fires,
     * so a listener set later still receives the result. onError takes no action here.
     */
    private void rematchJobMatching(String jobId) {
        if (mJobMatchingRematchPresenter == null) {
            mJobMatchingRematchPresenter = new JobMatchingRematchPresenter(new JobMatchingRematchContact.View() {
                @Override
                public void onError() {

                }

                @Override
                public void rematchJobMatchingSuccess(String id) {
                    if (onRematchSuccessListener != null) {
                        onRematchSuccessListener.onRematchSuccess();
                    }
                }

                @Override
                public void showLoadingDialog(String msg) {
                    LoadingDialog.with(getContext()).show();
                }

                @Override
                public void dismissLoadingDialog() {
                    LoadingDialog.with(getContext()).dismiss();
                }

                @Override
                public void showTip(String msg) {
                    ToastUtils.showCenterToast(getContext(), msg);
                }
            });
        }
        mJobMatchingRematchPresenter.rematchJobMatching(jobId);
    }

    /**
     * On success, posts a NotifyJobCollectionRefreshEvent on the default RxBus for subscribers of
     * that event; this view itself does not change.
     */
    private void agreeJobEntry(String jobId) {
        if (mJobMatchingAgreeEntryPresenter == null) {
            mJobMatchingAgreeEntryPresenter = new JobMatchingAgreeEntryPresenter(new JobMatchingAgreeEntryContact.View() {
                @Override
                public void onError() {

                }

                @Override
                public void showLoadingDialog(String msg) {
                    LoadingDialog.with(getContext()).show();
                }

                @Override
                public void dismissLoadingDialog() {
                    LoadingDialog.with(getContext()).dismiss();
                }

                @Override
                public void showTip(String msg) {
                    ToastUtils.showCenterToast(getContext(), msg);
                }

                @Override
                public void agreeEntryJobSuccess() {
                    RxBus.getDefault().post(new NotifyJobCollectionRefreshEvent());
                }
            });
        }
        mJobMatchingAgreeEntryPresenter.agreeEntryJob(jobId);
    }

    public void setOnRematchSuccessListener(OnRematchSuccessListener onRematchSuccessListener) {
        this.onRematchSuccessListener = onRematchSuccessListener;
    }

    /**
     * Implemented by the host to react after a rematch succeeds; it is called with no data.
     */
    public interface OnRematchSuccessListener {
        void onRematchSuccess();
    }

    /**
     * The host must call this, since onDetachedFromWindow only logs. It detaches each presenter
     * that was created, dismisses the shared LoadingDialog, and closes every dialog this view has
     * built. The null checks let it run even if no action was ever used.
     */
    public void onDestroy() {
        LogUtils.d("onDestroy");
        if (mJobMatchingRematchPresenter != null) {
            mJobMatchingRematchPresenter.detach();
        }
        if (mMiKangPresenter != null) {
            mMiKangPresenter.detach();
        }

        if (getContext() != null) {
            LoadingDialog.with(getContext()).dismiss();
        }

        if (mRematchTipDialog != null) {
            mRematchTipDialog.dismiss();
        }

        if (mCallDialog != null) {
            mCallDialog.dismiss();
        }

        if (mAgreeEntryJobTipDialog != null) {
            mAgreeEntryJobTipDialog.dismiss();
        }

        if (mJobMatchingAgreeEntryPresenter != null) {
            mJobMatchingAgreeEntryPresenter.detach();
        }
    }

    /**
     * This only logs; all cleanup is left to onDestroy.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.d("onDetachedFromWindow");
    }
}
