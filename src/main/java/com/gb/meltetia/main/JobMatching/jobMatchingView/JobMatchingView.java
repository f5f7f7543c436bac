/*
 * Custom LinearLayout that lets a user fill in a job-seeking request (wanted positions, area, and
 * optional gender and salary) and otherwise shows the state of the user's current matching
 * service. Pop-ups and pickers write display text into the InfoInputView fields, and store the
 * selected tags and region codes in fields. The confirm button checks those, asks for
 * confirmation, and sends them through JobMatchingActionPresenter. On success it reloads status
 * through JobMatchingViewPresenter, whose result chooses which of the form, server-info view or
 * matched-info view is visible. The host calls getJobMatchingStatus to load state and onDestroy to
 * cancel the animation, detach presenters and dismiss dialogs.
 */
package com.gb.meltetia.main.JobMatching.jobMatchingView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.addressSelector.AddressSelectorDialog;
import com.gb.meltetia.commonUI.addressSelector.City;
import com.gb.meltetia.commonUI.addressSelector.Districts;
import com.gb.meltetia.commonUI.addressSelector.Province;
import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryIntentionChooseContact;
import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryIntentionChoosePresenter;
import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryWelfareFilterData;
import com.gb.meltetia.commonUI.positionIntention.PositionIntentionChoosePop;
import com.gb.meltetia.main.JobMatching.JobMatchingActionContact;
import com.gb.meltetia.main.JobMatching.JobMatchingActionPresenter;
import com.gb.meltetia.main.home.jobMatching.JobMatchingHistoryActivity;
import com.gb.meltetia.main.home.jobMatching.JobMatchingMatchedInfoView;
import com.gb.meltetia.main.home.jobMatching.JobMatchingServerInfoView;
import com.gb.meltetia.main.home.jobMatching.detail.JobMatchingDetailActivity;
import com.gb.meltetia.main.home.jobMatching.detail.JobMatchingDetailData;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.meltetia.commonlibrary.view.HorizontalIconView;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.LoadingDialog;
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;
import com.meltetia.commonlibrary.view.listPicker.ListPickerManager;
import com.meltetia.commonlibrary.view.listPicker.ListPickerManagerV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 求职意向
 */

public class JobMatchingView extends LinearLayout {
    //历史记录
    @BindView(R.id.hiv_history)
    HorizontalIconView hivHistory;
    //求职意向
    @BindView(R.id.iiv_intention_job)
    InfoInputView iivJob;
    //求职区域
    @BindView(R.id.iiv_intention_area)
    InfoInputView iivArea;
    //求职性别
    @BindView(R.id.iiv_gender)
    InfoInputView iiv_gender;
    //期望薪资
    @BindView(R.id.iiv_intention_salary)
    InfoInputView iiv_intention_salary;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Rebuilt on each showVerifyDialog call; held so onDestroy can dismiss it.
     */
    private TipConfirmDialog mVerifyDialog;
    /**
     * Rebuilt on each showConfirmCommitDialog call; held so onDestroy can dismiss it.
     */
    private TipConfirmDialog mConfirmCommitDialog;
    @BindView(R.id.ll_default_container)
    LinearLayout ll_default_container;
    @BindView(R.id.jobMatchingServerView)
    JobMatchingServerInfoView jobMatchingServerInfoView;
    @BindView(R.id.jobMatchingMatchedInfoView)
    JobMatchingMatchedInfoView jobMatchingMatchedInfoView;

    //更多选项
    @BindView(R.id.tv_more)
    TextView tv_more;

    //更多选项收起箭头
    @BindView(R.id.iv_more_arrow)
    ImageView iv_arrow;

    //折叠
    private boolean mIsShowMore = false;

    //确认按钮动画
    private AnimatorSet mAnimatorSet;

    //性别选择器
    private ListPickerManager mGenderPicker;
    // 地址选择器
    private AddressSelectorDialog mAddressSelectorDialog;
    /**
     * Codes from the last address pick, null until an area is chosen. They are what the commit
     * sends, while iivArea holds only the names shown to the user.
     */
    private String mProvinceCode;
    private String mCityCode;
    private String mDistrictCode;

    //意向岗位选择
    List<BaseFlexboxTag> mSelectedJob = new ArrayList<>();

    //岗位选择界面
    private PositionIntentionChoosePop mPositionIntentionChoosePop;
    //薪资选择
    private SalaryIntentionChoosePresenter mSalaryIntentionChoosePresenter;
    /**
     * Both presenters are created lazily on first use and reused after that; onDestroy detaches
     * whichever exist.
     */
    private JobMatchingActionPresenter mJobMatchingActionPresenter;
    private JobMatchingViewPresenter mJobMatchingViewPresenter;

    //当前服务数据
    private JobMatchingDetailData mCurJobMatchingDetailData;

    //是否第一次请求求职顾问数据
    private boolean mIsFirstRequestJobMatchingInfo = true;
    /**
     * Shown only while the very first status request is loading.
     */
    @BindView(R.id.pb_jobmatching)
    ProgressBar pb_jobmatching;

    public JobMatchingView(Context context) {
        super(context);
        init(context, null);
    }

    public JobMatchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_job_matching_view, this, true);
        ButterKnife.bind(view);
        initView();
    }

    private void initView() {
        iivJob.setOnForegroundForClickListener(() -> {
            // A new pop-up is built on every click, seeded with the current selection so earlier
            // choices start out selected.
            mPositionIntentionChoosePop = new PositionIntentionChoosePop(getContext(), mSelectedJob);
            mPositionIntentionChoosePop.setOnTagChooseListener(new PositionIntentionChoosePop.OnTagChooseListener() {
                @Override
                public void onTagChoose(List<BaseFlexboxTag> tagList) {
                    // The returned list replaces the selection wholesale; the commit later reads
                    // each tag's number from it.
                    mSelectedJob = tagList;
                    SpanUtils spanUtils = new SpanUtils();
                    if (tagList != null && tagList.size() > 0) {
                        for (int i = 0; i < tagList.size(); i++) {
                            spanUtils.append(tagList.get(i).getTagName()).append("、");
                        }
                    }

                    // Each name gets a trailing separator, so the last one is cut off: tags A and
                    // B give "A、B、", then "A、B". A null or empty list gives an empty string.
                    String content = spanUtils.create().toString();
                    if (content.endsWith("、")) {
                        content = content.substring(0, content.length() - 1);
                    }

                    iivJob.setText(content);

                }
            });
            mPositionIntentionChoosePop.show();
        });
        //地区选择
        iivArea.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {
                // A new dialog is built per click, and only the last one is held for onDestroy.
                // The listener reads codes and names from all three of province, city and
                // district.
                mAddressSelectorDialog = new AddressSelectorDialog(getContext(), 3, new AddressSelectorDialog.OnAddressChooseListener() {
                    @Override
                    public void onAddressChoose(Province p, City c, Districts d) {
                        mProvinceCode = p.getProvinceCode();
                        mCityCode = c.getCode();
                        mDistrictCode = d.getCode();

                        iivArea.setText(new SpanUtils()
                                .append(p.getProvinceName()).append(c.getName())
                                .append(d.getName())
                                .create());
                    }
                });
                mAddressSelectorDialog.show();
            }
        });
        //选择性别
        iiv_gender.setOnForegroundForClickListener(() -> {
            // The picker is built once and reused. Its listener only writes the chosen label into
            // the field, so the gender that gets submitted is that display text.
            if (mGenderPicker == null) {
                mGenderPicker = new ListPickerManager(getContext());
                mGenderPicker.setOnItemSelectedListener(new ListPickerManager.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String content, int index) {
                        iiv_gender.setText(content);
                    }
                });
            }
            // The two options are rebuilt on each click, in a fixed order.
            List<String> list = new ArrayList<>();
            list.add("男");
            list.add("女");
            mGenderPicker.showPickerView(list);
        });
        //选择薪资
        iiv_intention_salary.setOnForegroundForClickListener(() -> getSalaryData());
        startAnim();
    }

    //开启动画
    public void startAnim() {
        // isInEditMode is true in layout preview tools. Returning here leaves mAnimatorSet null,
        // which onDestroy tolerates.
        if (isInEditMode()) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Held so onDestroy can cancel animators that would otherwise repeat forever.
        mAnimatorSet = animatorSet;

        // Each axis pulses from 1 to 1.1 and back to 1. With an INFINITE repeat count in RESTART
        // mode, each loop starts again from scale 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv_confirm, "scaleX", 1, 1.1f, 1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tv_confirm, "scaleY", 1, 1.1f, 1);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatMode(ValueAnimator.RESTART);

        // The set's 1000 ms duration and decelerate interpolator override those of both children,
        // so both axes pulse in step once per second.
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animator).with(animator2);
        animatorSet.start();
    }

    @OnClick({R.id.ll_more})
    public void click2Folding(View v) {

        // mIsShowMore starts false, so the first tap reveals the gender and salary fields. Each
        // tap flips the flag together with the label text and the arrow icon.
        if (mIsShowMore) {
            iiv_gender.setVisibility(GONE);
            iiv_intention_salary.setVisibility(GONE);
            //收缩
            mIsShowMore = false;
            tv_more.setText("更多选项(选填)");
            iv_arrow.setImageResource(R.drawable.ic_arrow_down_dark);
        } else {
            //显示
            mIsShowMore = true;
            iiv_gender.setVisibility(VISIBLE);
            iiv_intention_salary.setVisibility(VISIBLE);
            tv_more.setText("收起");
            iv_arrow.setImageResource(R.drawable.ic_arrow_top_dark);
        }

    }

    @OnClick(R.id.hiv_history)
    public void click2History(View v) {
        JobMatchingHistoryActivity.start(getContext());
    }

    //获取薪资列表
    private void getSalaryData() {
        // The presenter is created once, but a fresh ListPickerManagerV2 is built for every
        // successful response.
        if (mSalaryIntentionChoosePresenter == null) {
            mSalaryIntentionChoosePresenter = new SalaryIntentionChoosePresenter(new SalaryIntentionChooseContact.View() {
                @Override
                public void getSalaryFilterDataSuccess(List<SalaryWelfareFilterData> data) {

                    ListPickerManagerV2 listPickerManagerV2 = new ListPickerManagerV2(getContext());
                    listPickerManagerV2.show();
                    List<String> list = new ArrayList<>();
                    // Option names keep the server's order. The selected name, not an id, goes
                    // into the salary field and later into the commit.
                    for (int i = 0; i < data.size(); i++) {
                        list.add(data.get(i).getName());
                    }
                    listPickerManagerV2.setPickData(list);
                    listPickerManagerV2.setOnItemSelectedListener((content, index) -> {
                        iiv_intention_salary.setText(content);
                    });
                }

                @Override
                public void showTip(String msg) {
                    ToastUtils.showCenterToast(getContext(), msg);
                }

                @Override
                public void showLoadingDialog(String msg) {

                }

                @Override
                public void dismissLoadingDialog() {

                }

                @Override
                public void onError() {

                }
            });
        }

        mSalaryIntentionChoosePresenter.getSalaryFilterData();
    }

    /**
     * 获取当前求职状态
     */
    public void getJobMatchingStatus() {
        if (mJobMatchingViewPresenter == null) {
            mJobMatchingViewPresenter = new JobMatchingViewPresenter(new JobMatchingViewContact.View() {
                @Override
                public void getCurrentJobMatchingStatusSuccess(JobMatchingDetailData data) {
                    mCurJobMatchingDetailData = data;
                    setJobMatchingViewStatus(data);
                    mIsFirstRequestJobMatchingInfo = false;
                }

                @Override
                public void showTip(String msg) {

                }

                @Override
                public void showLoadingDialog(String msg) {
                    // Later refreshes (after a countdown ends, a rematch or a commit) update the
                    // panel without the inline progress bar.
                    if (mIsFirstRequestJobMatchingInfo) {
                        pb_jobmatching.setVisibility(VISIBLE);
                    }
                }

                @Override
                public void dismissLoadingDialog() {
                    pb_jobmatching.setVisibility(GONE);
                }

                @Override
                public void onError() {

                }
            });
        }

        mJobMatchingViewPresenter.getCurrentJobMatchingStatus();
    }

    //根据当前服务状态设置内容显示
    private void setJobMatchingViewStatus(JobMatchingDetailData data) {
        // A null result means there is no current service, so the form is shown.
        if (data == null) {
            //默认页面显示需求列表
            ll_default_container.setVisibility(VISIBLE);
            jobMatchingServerInfoView.setVisibility(GONE);
            jobMatchingMatchedInfoView.setVisibility(GONE);
        } else {
            //根据服务状态来显示
            switch (data.getStatus()) {
                case 0:
                    //待处理
                    ll_default_container.setVisibility(GONE);
                    jobMatchingServerInfoView.setVisibility(VISIBLE);
                    jobMatchingMatchedInfoView.setVisibility(GONE);
                    jobMatchingServerInfoView.setServerInfoData(getContext(), data);
                    break;
                case 1:
                    //匹配中
                    ll_default_container.setVisibility(GONE);
                    jobMatchingMatchedInfoView.setVisibility(GONE);
                    jobMatchingServerInfoView.setVisibility(VISIBLE);
                    jobMatchingServerInfoView.setServerInfoData(getContext(), data);
                    // While matching, the end of the server view's countdown triggers a reload, so
                    // the panel changes on its own once the status moves on.
                    jobMatchingServerInfoView.setOnCountdownEndListener(JobMatchingView.this::getJobMatchingStatus);


                    break;
                case 2:
                    //匹配成功


                    ll_default_container.setVisibility(GONE);
                    jobMatchingServerInfoView.setVisibility(GONE);
                    jobMatchingMatchedInfoView.setVisibility(VISIBLE);
                    jobMatchingMatchedInfoView.setMatchingInfo(data);
                    jobMatchingMatchedInfoView.showActionBar(true);
                    // A successful rematch reloads status in the same way, replacing the matched
                    // view's data.
                    jobMatchingMatchedInfoView.setOnRematchSuccessListener(() -> getJobMatchingStatus());
                    break;
                case 3:
                    //无结果
                    ll_default_container.setVisibility(GONE);
                    jobMatchingMatchedInfoView.setVisibility(GONE);
                    jobMatchingServerInfoView.setVisibility(VISIBLE);
                    break;
            }
        }

    }

    @OnClick({R.id.jobMatchingServerView, R.id.jobMatchingMatchedInfoView})
    public void click2JobMatchingDetails(View view) {
        // Clicks before any status has loaded, or when there is no service, do nothing because the
        // stored data is null.
        if (mCurJobMatchingDetailData != null) {
            JobMatchingDetailActivity.start(getContext(), mCurJobMatchingDetailData.getId());
        }
    }

    @OnClick(R.id.tv_confirm)
    public void click2CommitJobMatching(View v) {
        // Position and area are required. Gender and salary are optional and are sent as empty
        // text if they were never picked.
        if (mSelectedJob.size() == 0) {
            ToastUtils.showCenterToast(getContext(), "意向职位不能为空!");
            return;
        }
        // The area check reads the displayed text, not mProvinceCode.
        if (iivArea.getContent().isEmpty()) {
            ToastUtils.showCenterToast(getContext(), "请选择意向地区");
            return;
        }


        showConfirmCommitDialog();
    }


    public void showConfirmCommitDialog() {
        mConfirmCommitDialog = new TipConfirmDialog(getContext()).setTitle("报名确认").setDialogMessage("您确认提交求职意向吗？提交后示例平台就业顾问将会与您电话联系。").showCancelButton(true).setConfirmText("确定").setCancelText("取消")
                .build();
        mConfirmCommitDialog.setOnConfirmListener(new TipConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Tag numbers are read when the user presses confirm, so the selection current at
                // that moment is what gets sent.
                List<String> jobIds = new ArrayList<>();
                for (int i = 0; i < mSelectedJob.size(); i++) {
                    jobIds.add(mSelectedJob.get(i).getTagNo());
                }
                commitJobMatching(jobIds, mProvinceCode, mCityCode, mDistrictCode, iiv_intention_salary.getContent(), iiv_gender.getContent());
            }
        });
        mConfirmCommitDialog.show();
    }


    /**
     * 求职意向报名
     */
    public void commitJobMatching(List<String> jobIds, String provinceCode, String cityCode, String districtCode, String salaryDesc, String genderDesc) {
        if (mJobMatchingActionPresenter == null) {
            mJobMatchingActionPresenter = new JobMatchingActionPresenter(new JobMatchingActionContact.View() {
                @Override
                public void commitJobMatchingSuccess() {
                    // Status is reloaded first so the panel switches to the new service, then the
                    // form is reset. Because the area text is emptied, the next commit needs a
                    // fresh area pick.
                    getJobMatchingStatus();
                    //清空填写内容
                    iivJob.setText("");
                    mSelectedJob = new ArrayList<>();
                    iivArea.setText("");
                    iiv_gender.setText("");
                    iiv_intention_salary.setText("");

                }

                @Override
                public void showTip(String msg) {
                    ToastUtils.showToast(getContext(), msg);
                }

                @Override
                public void showLoadingDialog(String msg) {
                    // Uses the shared blocking loading dialog, unlike the status load, which uses
                    // the inline progress bar.
                    LoadingDialog.with(getContext()).show();
                }

                @Override
                public void dismissLoadingDialog() {
                    LoadingDialog.with(getContext()).dismiss();
                }

                @Override
                public void onError() {

                }
            });
        }
        mJobMatchingActionPresenter.commitJobMatching(jobIds, provinceCode, cityCode, districtCode, salaryDesc, genderDesc);
    }

    /**
     * Confirming only forwards to onGoRealNameListener, and does nothing if no listener is set.
     */
    private void showVerifyDialog() {
        mVerifyDialog = new TipConfirmDialog(getContext());
        mVerifyDialog.setCancelText("暂不认证");
        mVerifyDialog.setConfirmText("立即认证");
        mVerifyDialog.setTitle("实名认证");
        mVerifyDialog.showCancelButton(true);
        mVerifyDialog.setDialogMessage("您尚未完成实名认证,\n请完成后再进行操作");
        mVerifyDialog.setOnConfirmListener(() -> {
            //立即认证
            if (onGoRealNameListener != null) {
                onGoRealNameListener.onGoRealName();
            }
        }).build();
        mVerifyDialog.show();
    }

    /**
     * Implemented by the host to open real-name verification.
     */
    public interface OnGoRealNameListener {
        void onGoRealName();
    }

    private OnGoRealNameListener onGoRealNameListener;

    public void setOnGoRealNameListener(OnGoRealNameListener l) {
        this.onGoRealNameListener = l;
    }

    /**
     * Called by the host when its screen is destroyed. Each resource is null-checked because it
     * may never have been created.
     */
    public void onDestroy() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }

        if (mGenderPicker != null) {
            mGenderPicker.destroy();
        }

        if (mSalaryIntentionChoosePresenter != null) {
            mSalaryIntentionChoosePresenter.detach();
        }

        if (mJobMatchingActionPresenter != null) {
            mJobMatchingActionPresenter.detach();
        }

        if (mJobMatchingViewPresenter != null) {
            mJobMatchingViewPresenter.detach();
        }

        if (mAddressSelectorDialog != null) {
            mAddressSelectorDialog.dismiss();
        }

        if (mVerifyDialog != null) {
            mVerifyDialog.dismiss();
        }

        if (mConfirmCommitDialog != null) {
            mConfirmCommitDialog.dismiss();
        }

        // The matched view gets its own cleanup hook.
        if (jobMatchingMatchedInfoView != null) {
            jobMatchingMatchedInfoView.onDestroy();
        }
    }
}
