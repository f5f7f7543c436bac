/*
 * A screen for one job-matching record, looked up by the id in its arguments. init asks the
 * presenter for the details, and getDetailsSuccess fills the labelled rows, the server and matched
 * info views and the bottom bar. The bottom bar calls back into this fragment for five actions:
 * cancel, evaluate, rematch, agree to entry and contact the provider. Most actions end by
 * refetching the details with mJobMatchingId or by posting RxBus events so other screens refresh.
 * A rematch replaces mJobMatchingId. The extra presenters and dialogs are made on demand, and
 * onDestroy releases them.
 */
package com.gb.meltetia.main.home.jobMatching.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.main.JobMatching.JobMatchingAgreeEntryContact;
import com.gb.meltetia.main.JobMatching.JobMatchingAgreeEntryPresenter;
import com.gb.meltetia.main.home.jobMatching.JobMatchingMatchedInfoView;
import com.gb.meltetia.main.home.jobMatching.JobMatchingRematchContact;
import com.gb.meltetia.main.home.jobMatching.JobMatchingRematchPresenter;
import com.gb.meltetia.main.home.jobMatching.JobMatchingServerInfoView;
import com.gb.meltetia.main.home.jobMatching.JobMatchingStatusChangedEvent;
import com.gb.meltetia.main.home.jobMatching.MiKangContact;
import com.gb.meltetia.main.home.jobMatching.MiKangPresenter;
import com.gb.meltetia.main.home.jobMatching.NotifyJobMatchingListRefreshEvent;
import com.gb.meltetia.main.home.jobMatching.detail.evaluate.JobMatchingEvaluateFragment;
import com.gb.meltetia.main.home.jobMatching.detail.jobMatchingCancel.JobMatchingCancelFragment;
import com.gb.meltetia.modules.job.jobCollection.NotifyJobCollectionRefreshEvent;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.meltetia.commonlibrary.view.LoadingDialog;
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;
import com.threshold.rxbus2.RxBus;

public class JobMatchingDetailFragment extends BaseFragment<JobMatchingDetailContact.Presenter> implements JobMatchingDetailContact.View, JobMatchingRematchContact.View,
        JobMatchingBottomBar.OnCancelJobMatchingListener,
        JobMatchingBottomBar.OnClick2EvaluateListener,
        JobMatchingBottomBar.OnClick2ReMatchListener,
        JobMatchingBottomBar.OnClick2AgreeEntryJobListener,
        JobMatchingBottomBar.OnClick2ContactServicesProviderListener {

    @BindView(R.id.tv_intention_region)
    TextView tv_intention_region;
    @BindView(R.id.tv_intention_position)
    TextView tv_intention_position;
    @BindView(R.id.tv_intention_salary)
    TextView tv_intention_salary;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    /**
     * Unlike the other rows, this id comes from the common library's R class, not the app's.
     */
    @BindView(com.meltetia.commonlibrary.R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.jobMatchingServerView)
    JobMatchingServerInfoView jobMatchingServerInfoView;
    @BindView(R.id.jobMatchingMatchedInfoView)
    JobMatchingMatchedInfoView jobMatchingMatchedInfoView;
    @BindView(R.id.jobMatchingBottomBar)
    JobMatchingBottomBar jobMatchingBottomBar;

    /**
     * Holds the most recent result, or null until the first load. getDetailsSuccess assigns it
     * even when the result is null, and onClick2EntryJob and getMiKangServerNumber return early on
     * null.
     */
    private JobMatchingDetailData mJobMatchingDetailData;
    private TipConfirmDialog mRematchTipDialog, mCallDialog, mAgreeEntryJobTipDialog;
    private MiKangPresenter mMiKangPresenter;
    private JobMatchingRematchPresenter mJobMatchingRematchPresenter;
    private JobMatchingAgreeEntryPresenter mJobMatchingAgreeEntryPresenter;

    /**
     * Id of the record on screen. Every refetch reads this field, including the countdown and
     * cancel callbacks, so after a rematch they load the new record.
     */
    private String mJobMatchingId;
    /**
     * The agree-entry callback is built once, so it reads the id of the latest request from this
     * field.
     */
    private String mAgreeEntryMatchId;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white).init();
    }

    @Override
    protected JobMatchingDetailContact.Presenter createPresenter() {
        return new JobMatchingDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_matching_history_detail_fragment;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Expects the arguments bundle that newInstance builds, with the id under the same "id"
        // key.
        mJobMatchingId = bundle.getString("id");
        // The request runs asynchronously, and the views stay empty until getDetailsSuccess runs.
        Presenter.getDetails(mJobMatchingId);
    }

    @Override
    public void getDetailsSuccess(JobMatchingDetailData data) {
        mJobMatchingDetailData = data;
        // A null result leaves the views as they were.
        if (null != data) {
            // Each row is a gray label followed by a plain value. The district part gets its dash
            // only when it is non-empty: province A, city B and an empty district show "A-B",
            // while district C shows "A-B-C".
            tv_intention_region.setText(new SpanUtils()
                    .append("意向地区　")
                    .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                    .append(data.getIntentionProvinceName())
                    .append("-")
                    .append(data.getIntentionCityName())
                    .append(data.getIntentionDistrictName().isEmpty() ? "" : ("-" + data.getIntentionDistrictName()))
                    .create());
            tv_intention_position.setText(new SpanUtils()
                    .append("意向职位　")
                    .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                    .append(data.getIntentionPositionDesc())
                    .create());
            tv_intention_salary.setText(new SpanUtils()
                    .append("期望薪资　")
                    .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                    .append(data.getIntentionSalary())
                    .create());
            tv_gender.setText(new SpanUtils()
                    .append("性　　别　")
                    .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                    .append(data.getGender())
                    .create());

            tv_time.setText(new SpanUtils()
                    .append("提交时间　")
                    .setForegroundColor(getResources().getColor(R.color.textGrayMiddle))
                    .append(data.getCreateDate())
                    .create());

            // Fills the server and matched info sections with the same data as the rows above.
            setData(mContext, data);

            // The bar's state is set from the new data, and the listeners are registered again on
            // every load, all pointing at this fragment.
            jobMatchingBottomBar.setStatus(data);

            jobMatchingBottomBar.setOnCancelJobMatchingListener(this);
            jobMatchingBottomBar.setOnClick2EvaluateListener(this);
            jobMatchingBottomBar.setOnClick2ReMatchListener(this);
            jobMatchingBottomBar.setOnClick2AgreeEntryJobListener(this);
            jobMatchingBottomBar.setOnClick2ContactServicesProviderListener(this);
        }
    }

    /**
     * Also called after a successful evaluation to redraw the two sections from local data. It
     * does not touch the bottom bar, so the bar keeps the state from its last setStatus call.
     */
    public void setData(Context context, JobMatchingDetailData data) {
        if (null != data) {
            jobMatchingServerInfoView.setServerInfoData(context, data);
            jobMatchingServerInfoView.showTitle(true);
            jobMatchingServerInfoView.setOnCountdownEndListener(new JobMatchingServerInfoView.OnCountdownEndListener() {
                @Override
                public void onCountdownEnd() {
                    // Refetches when the server view's countdown ends, so the screen picks up the
                    // record's new state.
                    Presenter.getDetails(mJobMatchingId);
                }
            });
            setMatchingInfo(context, data);
        }
    }

    private void setMatchingInfo(Context context, JobMatchingDetailData data) {
        jobMatchingMatchedInfoView.setMatchingInfo(data);
        jobMatchingMatchedInfoView.showTitle(true);
    }

    @Override
    public void onClick2CancelJobMatching() {
        // The cancel sheet is added over the root container of this layout, and a successful
        // cancel reloads the details.
        MyFragmentUtilsWrapper
                .addDefaultFromBottom(getSupportFragmentManager(),
                        JobMatchingCancelFragment.newInstance(mJobMatchingId, new JobMatchingCancelFragment.OnCancelJobMatchingSuccessListener() {
                            @Override
                            public void onCancelJobMatching() {
                                // 刷新详情页面
                                Presenter.getDetails(mJobMatchingId);
                            }
                        }), R.id.rl_jobmatching_detail_root);
    }

    @Override
    public void onClick2Evaluate() {
        MyFragmentUtilsWrapper
                .addDefaultFromBottom(getSupportFragmentManager(),
                        JobMatchingEvaluateFragment.newInstance(mJobMatchingId, mJobMatchingDetailData.isEvaluated(),
                                new JobMatchingEvaluateFragment.OnEvaluateSuccessListener() {
                                    @Override
                                    public void onEvaluateSuccess() {
                                        mJobMatchingDetailData.setEvaluated(true);
                                        setData(mContext, mJobMatchingDetailData);
                                    }
                                }), R.id.rl_jobmatching_detail_root);
    }

    @Override
    public void onClick2Rematch() {
        // Kept in a field so onDestroy can dismiss it if it is still showing.
        mRematchTipDialog = new TipConfirmDialog(mContext)
                .setTitle("提示")
                .setDialogMessage("您确认重新进行匹配吗？")
                .setCancelText("取消")
                .showCancelButton(true)
                .setConfirmText("确认")
                .build();
        // The lambda reads mJobMatchingId when confirm is tapped, not when the dialog is built.
        mRematchTipDialog.setOnConfirmListener(() -> rematchJobMatching(mJobMatchingId));
        mRematchTipDialog.show();
    }

    private void rematchJobMatching(String jobMatchingId) {
        // Created on first use. This fragment is its view and gets rematchJobMatchingSuccess.
        if (null == mJobMatchingRematchPresenter)
            mJobMatchingRematchPresenter = new JobMatchingRematchPresenter(this);
        mJobMatchingRematchPresenter.rematchJobMatching(jobMatchingId);
    }

    @Override
    public void onClick2EntryJob() {
        // Tapping before the first load finishes does nothing.
        if (mJobMatchingDetailData == null) return;
        mAgreeEntryJobTipDialog = new TipConfirmDialog(mContext)
                .setTitle("提示")
                .setDialogMessage("您确认同意入职吗？")
                .setCancelText("取消")
                .showCancelButton(true)
                .setConfirmText("确认")
                .build();
        // Sends the id from the loaded detail data rather than mJobMatchingId.
        mAgreeEntryJobTipDialog.setOnConfirmListener(() -> agreeJobEntry(mJobMatchingDetailData.getId()));
        mAgreeEntryJobTipDialog.show();
    }

    private void agreeJobEntry(final String matchId) {
        // The callback is built only on the first call. It posts the matchId of the latest
        // request.
        mAgreeEntryMatchId = matchId;
        if (null == mJobMatchingAgreeEntryPresenter)
            mJobMatchingAgreeEntryPresenter = new JobMatchingAgreeEntryPresenter(new JobMatchingAgreeEntryContact.View() {
                @Override
                public void agreeEntryJobSuccess() {
                    Presenter.getDetails(mJobMatchingId);// 重新加载数据
                    RxBus.getDefault().post(new JobMatchingStatusChangedEvent(mAgreeEntryMatchId, 3));// 修改列表的状态
                    RxBus.getDefault().post(new NotifyJobCollectionRefreshEvent());
                }

                @Override
                public void showLoadingDialog(String msg) {
                    LoadingDialog.with(mContext).show();
                }

                @Override
                public void dismissLoadingDialog() {
                    LoadingDialog.with(mContext).dismiss();
                }

                @Override
                public void showTip(String msg) {
                    ToastUtils.showCenterToast(mContext, msg);
                }

                @Override
                public void onError() {

                }
            });
        // Sends a request on every confirm, even when the presenter already exists.
        mJobMatchingAgreeEntryPresenter.agreeEntryJob(matchId);
    }

    @Override
    public void rematchJobMatchingSuccess(final String newJobMatchingId) {
        // The id is replaced before the refresh so that later actions and countdown refetches use
        // the new record.
        this.mJobMatchingId = newJobMatchingId;
        // 1.刷新列表
        RxBus.getDefault().post(new NotifyJobMatchingListRefreshEvent());
        // 2.以延时的方式刷新该页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after the list-refresh event is posted, using the new id captured in
                // the closure.
                Presenter.getDetails(newJobMatchingId);
            }
        }, 500);
    }

    @Override
    public void onClick2ContactServicesProvider() {
        // May pass null before the first load, and the callee returns early in that case.
        getMiKangServerNumber(mJobMatchingDetailData);
    }

    /**
     * 获取咪康服务商的号码
     */
    private void getMiKangServerNumber(JobMatchingDetailData data) {
        if (null == data) return;
        // The presenter is made on the first tap and reused. It is detached in onDestroy.
        if (null == mMiKangPresenter)
        mMiKangPresenter = new MiKangPresenter(new MiKangContact.View() {
            @Override
            public void getMobileSuccess(String mobile) {
                // A successful lookup goes straight to the call dialog, which handles an empty
                // number itself.
                showCallDialog(mobile);
            }

            @Override
            public void showLoadingDialog(String msg) {
                LoadingDialog.with(mContext).show();
            }

            @Override
            public void dismissLoadingDialog() {
                LoadingDialog.with(mContext).dismiss();
            }

            @Override
            public void showTip(String msg) {
                ToastUtils.showCenterToast(mContext, msg);
            }

            @Override
            public void onError() {
                // On error only the loading dialog is closed, with no tip shown.
                LoadingDialog.with(mContext).dismiss();
            }
        });
        // The lookup is keyed by the server id from the detail data, not by the matching id.
        mMiKangPresenter.getMobile(data.getServerId());
    }

    private void showCallDialog(final String serverNumber) {
        // A null or empty number gets an info dialog with no cancel button and no confirm action.
        // Otherwise confirm hands the number to PhoneUtils.dial.
        if (!StringUtils.isEmpty(serverNumber)) {
            mCallDialog = new TipConfirmDialog(mContext)
                    .setTitle("拨打电话")
                    .setDialogMessage(serverNumber)
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmText("确认")
                    .build();
            mCallDialog.setOnConfirmListener(() -> PhoneUtils.dial(serverNumber));
        } else {
            mCallDialog = new TipConfirmDialog(mContext)
                    .setTitle("提示")
                    .setDialogMessage("该服务商尚未设置服务电话！暂时不可拨打")
                    .setCancelText("取消")
                    .showCancelButton(false)
                    .setConfirmText("确认")
                    .build();
        }
        // Both branches assign mCallDialog, so it is never null here.
        mCallDialog.show();
    }

    @Override
    public void onDestroy() {
        // Everything below is null-checked because the views may already be unbound, and each
        // dialog or extra presenter exists only if its action was used.
        super.onDestroy();
        if (null != jobMatchingServerInfoView) jobMatchingServerInfoView.onDestroy();
        if (null != jobMatchingMatchedInfoView) jobMatchingMatchedInfoView.onDestroy();

        if (null != mRematchTipDialog) mRematchTipDialog.dismiss();
        if (null != mCallDialog) mCallDialog.dismiss();
        if (null != mAgreeEntryJobTipDialog) mAgreeEntryJobTipDialog.dismiss();

        // Detaches the three presenters made on demand. The main presenter is left to
        // BaseFragment.
        if (null != mMiKangPresenter) mMiKangPresenter.detach();
        if (null != mJobMatchingRematchPresenter) mJobMatchingRematchPresenter.detach();
        if (null != mJobMatchingAgreeEntryPresenter) mJobMatchingAgreeEntryPresenter.detach();
    }

    /**
     * 获取实例
     */
    public static JobMatchingDetailFragment newInstance(final String id) {
        // Stores the id under the "id" key that init reads back.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        JobMatchingDetailFragment fragment = new JobMatchingDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
