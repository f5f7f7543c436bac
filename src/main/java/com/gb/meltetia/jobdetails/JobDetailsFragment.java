/*
 * Shows one job posting and handles what a job seeker can do with it: apply, favourite, ask a
 * question or call, chat, share, and view the map. init reads the job and publisher ids from the
 * arguments and asks the presenters for the posting and its question list. Presenters answer
 * through the View callbacks: setData fills every section, and the click handlers use the stored
 * posting. Applying is a chain of calls: the resume check, then the user-state check, then a
 * confirm dialog, then the presenter's apply call. The map view and the RxBus subscription are
 * tied to the fragment lifecycle from init through onDestroy.
 */
package com.gb.meltetia.jobdetails;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerData;
import com.gb.meltetia.commonUI.userinfo.basic.UserStates;
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesContact;
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesPresenter;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.jobdetails.applyJobResult.ApplyJobResultFragment;
import com.gb.meltetia.jobdetails.entity.JobDetails;
import com.gb.meltetia.jobdetails.entity.PlatformAdvantage;
import com.gb.meltetia.jobdetails.question.QuestionActivity;
import com.gb.meltetia.main.mine.IsNeedWriteResumeContact;
import com.gb.meltetia.main.mine.IsNeedWriteResumePresenter;
import com.gb.meltetia.main.mine.resume.ui.createresume.CreateResumeActivity;
import com.gb.meltetia.main.txim.ImCustomMessageInfo;
import com.gb.meltetia.main.txim.TxImActivity;
import com.gb.meltetia.modules.job.jobCollection.NotifyJobCollectionRefreshEvent;
import com.gb.meltetia.modules.share.ShareDialog;
import com.gb.meltetia.util.LoginManager;
import com.gb.meltetia.web.X5WebActivity;
import com.gb.meltetia.widget.FolderTextView;
import com.gb.meltetia.widget.RecyclerPagerView;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.util.PriceUtils;
import com.meltetia.commonlibrary.util.StringUtils;
import com.meltetia.commonlibrary.util.glide.GlideUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.CommonShapeButtonOld;
import com.meltetia.commonlibrary.view.LoadingDialog;
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.threshold.rxbus2.RxBus;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import q.rorbin.badgeview.DisplayUtil;

/**
 * Callbacks come from three presenters: JobDetailsContact from the one made in createPresenter,
 * and the user-state and resume-check contracts from the two presenters built in init.
 */
public class JobDetailsFragment extends BaseFragment<JobDetailsContact.Presenter>
        implements JobDetailsContact.View, UserStatesContact.View, IsNeedWriteResumeContact.View {


    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.vTitle)
    View vTitle;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.tv_item_cjobHome_top)
    ImageView tv_item_cjobHome_top;
    @BindView(R.id.iv_arrow_company)
    ImageView ivArrowCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.tv_need_count)
    TextView tvNeedCount;
    @BindView(R.id.tv_monthly_salary)
    TextView tvMonthlySalary;


    @BindView(R.id.tv_job_type)
    TextView tvJobType;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_settlement_type)
    TextView tv_settlement_type;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tag)
    TagContainerLayout tagContainerLayout;


    @BindView(R.id.ftvPositionDesc)
    FolderTextView ftvPositionDesc;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.cb_like)
    ImageView cbLike;
    @BindView(R.id.clBottom)
    ConstraintLayout clBottom;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ll_titlebar)
    LinearLayout ll_titlebar;
    @BindView(R.id.rv_ask)
    RecyclerView rvAsk;
    @BindView(R.id.rl_bottom_bar_when_off_shelf)
    RelativeLayout rl_bottom_bar_when_off_shelf;
    @BindView(R.id.csb_ask_empty)
    CommonShapeButtonOld tvQuestionEmpty;


    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.cdLoc)
    CardView cdLoc;
    @BindView(R.id.tvLoc)
    TextView tvLoc;
    @BindView(R.id.tvCheckMap)
    TextView tvCheckMap;

    @BindView(R.id.tvEnterpriseName)
    TextView tvEnterpriseName;
    @BindView(R.id.tvEnpriceDesc)
    FolderTextView tvEnpriceDesc;
    @BindView(R.id.llEnterprise)
    LinearLayout llEnterprise;

    @BindView(R.id.rvBanner)
    RecyclerPagerView rvBanner;
    @BindView(R.id.llRound)
    LinearLayout llRound;
    @BindView(R.id.ivDefBanner)
    ImageView ivDefBanner;
    @BindView(R.id.clBanner)
    ConstraintLayout clBanner;

    @BindView(R.id.xzflPositionDesc)
    TextView xzflPositionDesc;
    @BindView(R.id.ftvStanderPositionDesc)
    FolderTextView ftvStanderPositionDesc;
    @BindView(R.id.gznrPositionDesc)
    TextView gznrPositionDesc;
    @BindView(R.id.llXzfl)
    LinearLayout llXzfl;
    @BindView(R.id.llCustDesc)
    LinearLayout llCustDesc;

    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.rivLogo)
    RoundedImageView rivLogo;
    @BindView(R.id.ivVer)
    ImageView ivVer;
    @BindView(R.id.tvOnline)
    TextView tvOnline;
    @BindView(R.id.llEnterpriseAddress)
    LinearLayout llEnterpriseAddress;

    /**
     * Same object as mCurrentJobBean.getDetail(); both stay null until the first
     * getJobDetailsSuccess, which is why the click handlers return early on null.
     */
    private JobDetails.Detail mJobDetails;
    /**
     * Holds the flags that change after load (favourite, applied), so collect and apply read the
     * current state from here rather than from the views.
     */
    private JobDetails mCurrentJobBean;
    private String mJobId;
    private AMap aMap;
    private TipConfirmDialog mConfirmDialog;
    private ShareDialog shareDialog;
    /**
     * One entry is picked at random as the share title each time doShare runs.
     */
    private String[] mShareContent = {
            "我发现了一个好岗位！工资高福利好，企业又靠谱，速来！",
            "这里有一个好岗位！工资待遇高，快来和我一起工作吧！",
            "这家企业工资高福利好，好多不错岗位，等你一起来加入！",
            "好厂火热招聘中，工资待遇高，不愁没有好工作，快来看看吧！",
            "这个岗位工资高！福利好！速来申请职位！",
            "靠谱好企业招工啦，工资高！福利好！快来申请职位！",
            "招聘季火热招工中，工资高！福利好！岗位多！速来围观！",
            "这个工厂小姐姐多，工资福利也不错，速速加入吧！"};
    private UserStatesPresenter mUserStatesPresenter;
    private IsNeedWriteResumePresenter mIsNeedWriteResumePresenter;
    private String targetRewardUnit;
    private TipConfirmDialog mCallConfirmDialog;
    private String mPublisherId;
    /**
     * Passed to the apply-result fragment together with targetRewardUnit when an application
     * succeeds.
     */
    private String recommendedReward = "";

    private UserInfoV2 mUserInfo;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_details;
    }

    @Override
    protected JobDetailsPresenter createPresenter() {
        return new JobDetailsPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // The map view must get onCreate with the saved state before setUpMap reads the map from
        // it; onResume, onPause and onDestroy are forwarded the same way further down.
        mapView.onCreate(savedInstanceState);
        setUpMap();
        // Registers the @RxSubscribe methods here; the matching unregister is in onDestroy, so the
        // two must stay paired.
        RxBus.getDefault().register(this);
        mIsNeedWriteResumePresenter = new IsNeedWriteResumePresenter(this);
        mUserInfo = UserInfoManager.getUserInfo();
        LoginManager.checkIsLogin(mContext, mUserInfo);

        mUserStatesPresenter = new UserStatesPresenter(this);
        // Missing arguments become empty strings, so the presenter calls below still receive
        // non-null ids; newInstance writes these same keys.
        mJobId = getArguments().getString("jobId", "");
        mPublisherId = getArguments().getString("publisherId", "");
        // Sizes the status-bar spacer to the real status bar height, so the fading title bar in
        // setScrollListener covers exactly that strip.
        vStatus.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        Presenter.getJobDetails(mJobId,mPublisherId);
        getAskList();
        setPlatformAdvantage();
        // View.OnScrollChangeListener exists only from API 23, so older devices keep the title bar
        // at its layout alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setScrollListener();
        }
    }

    private void setUpMap() {
        //初始化地图控制器对象
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);
    }

    /**
     * With null, the marker goes at the camera's current target, which is the map centre.
     * Otherwise it goes at the given point. Either way the position is converted to screen pixels
     * and set by pixels rather than by LatLng.
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        LatLng latLng = locationLatLng;
        if (latLng == null) {
            latLng = aMap.getCameraPosition().target;
        }
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        MarkerOptions option = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.loc_postation));
        Marker locationMarker = aMap.addMarker(option);
        // Places the marker 10 px below the projected point, measured against the camera as it is
        // when this method runs.
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y + 10);
        locationMarker.setZIndex(1);
    }

    /**
     * 移动到指定位置
     */
    private void move2TargetPoint(Double latitude, Double longitude) {
        // Clears old markers first, so repeated setData calls do not pile them up. The two markers
        // are placed before moveCamera, so their pixel positions come from the previous camera.
        // The camera then centres on the target at zoom 16.
        aMap.clear();
        addMarkerInScreenCenter(null);
        LatLng targetLatLng = new LatLng(latitude, longitude);
        addMarkerInScreenCenter(targetLatLng);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 16));
    }

    /**
     * 获取问答列表
     */
    private void getAskList() {
        Presenter.getJobQuestionInfoMostAnswers(mPublisherId, mJobId);
    }
    /**
     * Posted from elsewhere when the question list changes; it just repeats the same presenter
     * request as init.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void OnHandRefreshAskListEvent(OnHandRefreshAskListEvent event){
        if(event == null){
            return;
        }
        getAskList();
    }

    @Override
    public void getJobDetailsSuccess(JobDetails jobDetail) {
        setData(jobDetail);
    }

    /**
     * 控制标题栏透明度
     */
    @SuppressLint("NewApi")
    private void setScrollListener() {
        scroll.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Worked example: if dp_44 is 132 px, scrollY 66 gives alpha 66/132 = 0.5. Zero or
            // negative gives 0, and 132 px or more gives 1.
            int mHeight = requireContext().getResources().getDimensionPixelOffset(R.dimen.dp_44);
            if (scrollY <= 0) {
                vTitle.setAlpha(0f);
                vStatus.setAlpha(0f);
            } else if (scrollY > 0 && scrollY < mHeight) {//滑动距离小于标题栏高度时，透明度渐变
                float scale = (float) scrollY / mHeight;
                vTitle.setAlpha(scale * 1.0f);
                vStatus.setAlpha(scale * 1.0f);
            } else {
                vTitle.setAlpha(1.0f);
                vStatus.setAlpha(1.0f);
            }
        });
    }

    @Override
    public void getJobQuestionInfoMostAnswersSuccess(List<JobQuestionInfo> askList, int totalCount) {
        // A null or empty list only shows the empty-state button; the list view is left as it was.
        if(askList == null || askList.size() == 0){
            tvQuestionEmpty.setVisibility(View.VISIBLE);
        }else{
            tvQuestionEmpty.setVisibility(View.GONE);

            // A new layout manager and adapter are created on every refresh. Nested scrolling is
            // off so the list scrolls with the outer NestedScrollView.
            rvAsk.setLayoutManager(new LinearLayoutManager(mContext));
            rvAsk.setNestedScrollingEnabled(false);
            JobAskListAdapter jobAskListAdapter = new JobAskListAdapter();
            jobAskListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any row opens the full question screen for this job; the clicked position is
                    // not used.
                    QuestionActivity.start(mContext,mJobId,mPublisherId);
                }
            });
            rvAsk.setAdapter(jobAskListAdapter);
            jobAskListAdapter.setNewData(askList);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * data must be non-null. Each call appends one indicator dot per item to llRound, so the dot
     * count matches the adapter only when llRound starts empty.
     */
    public void setBanner(List<BannerData> data) {
        // With no images and no video, the default picture replaces the pager.
        if (data.size() == 0) {
            clBanner.setVisibility(View.GONE);
            ivDefBanner.setVisibility(View.VISIBLE);
        } else {
            clBanner.setVisibility(View.VISIBLE);
            ivDefBanner.setVisibility(View.GONE);
            //小圆点
            for (int i = 0; i < data.size(); i++) {
                View view = new View(mContext);
                if (i == 0) {
                    // Every dot is 12×3 dp with a 5 dp left margin; only the background differs,
                    // and the first item starts selected.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(mContext, 12f), DisplayUtil.dp2px(mContext, 3f));
                    layoutParams.setMargins(DisplayUtil.dp2px(mContext, 5f), 0, 0, 0);
                    view.setLayoutParams(layoutParams);
                    view.setBackgroundResource(R.drawable.banner_round_select);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(mContext, 12f), DisplayUtil.dp2px(mContext, 3f));
                    layoutParams.setMargins(DisplayUtil.dp2px(mContext, 5f), 0, 0, 0);
                    view.setLayoutParams(layoutParams);
                    view.setBackgroundResource(R.drawable.banner_round_normal);
                }
                llRound.addView(view);
            }

            rvBanner.setHasFixedSize(true);
            rvBanner.setDataSize(data.size());
            JobBannerAdapter jobBannerAdapter = new JobBannerAdapter(data, mContext);
            rvBanner.setAdapter(jobBannerAdapter);
            //LinearLayoutManager线性显示rvBanner
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            //水平显示
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //为rvBanner设置线性布局管理器
            rvBanner.setLayoutManager(linearLayoutManager);

            // The snap helper makes a swipe settle on a single page, so page indexes line up with
            // dot indexes.
            PagerSnapHelper helper = new PagerSnapHelper();
            helper.attachToRecyclerView(rvBanner);

            // Highlights the dot at the reported page and resets the others. The index must be
            // below llRound's child count, which holds when dots and data have the same size.
            rvBanner.setOnPageChangeListener(integer -> {
                llRound.getChildAt(integer).setBackgroundResource(R.drawable.banner_round_select);
                for (int i = 0; i < llRound.getChildCount(); i++) {
                    if (integer != i) {
                        llRound.getChildAt(i).setBackgroundResource(R.drawable.banner_round_normal);
                    }
                }
                return null;
            });

        }
    }


    @Override
    public void getUserStatesSuccess(UserStates data) {
        data.isIsPerfect();
        showConfirmDialog();
    }


    /**
     * 应聘岗位
     *
     * @param view
     */
    @OnClick(R.id.tvRight)
    public void click2ApplyOrCancelJob(View view) {
        // Ignored until the posting has loaded. After that the flow is: isNeedWrite, then
        // isNeedWriteSuccess, getUserStates, getUserStatesSuccess, the confirm dialog and
        // applyJob.
        if (mCurrentJobBean == null) {
            return;
        }
        //先判断是否需要填写简历
        mIsNeedWriteResumePresenter.isNeedWrite();

    }

    @Override
    public void applyOrCancelJobSuccess(boolean isCancel) {
        // Hides the loading state that applyJob switched on.
        setIfNeedShowLoadingDialog(false);
        // Only a new application, not a cancellation, locks the button and slides in the result
        // fragment over the job detail container. That fragment's share action calls back into
        // doShare.
        if (!isCancel) {
            tvRight.setText("已申请职位");
            tvRight.setEnabled(false);
            ApplyJobResultFragment fragment = ApplyJobResultFragment.newInstance(recommendedReward, targetRewardUnit, new ApplyJobResultFragment.OnDoShareListener() {
                @Override
                public void onDoShare() {
                    doShare();
                }
            });
            MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(),fragment, R.id.fl_job_detail_container);
        }
    }

    /**
     * Kept in mConfirmDialog so onDestroy can dismiss it; confirming starts applyJob.
     */
    private void showConfirmDialog() {
        mConfirmDialog = new TipConfirmDialog(mContext)
                .setTitle("提示")
                .setDialogMessage("您确认申请该职位吗？")
                .setConfirmText("确认")
                .showCancelButton(true)
                .build()
                .setOnConfirmListener(new TipConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        applyJob();
                    }
                })
                .showDialog();
    }


    /**
     * 申请职位
     */
    private void applyJob() {
        setIfNeedShowLoadingDialog(true);
        // Sends the current applied flag, so the presenter knows whether this is an apply or a
        // cancel; the result comes back through applyOrCancelJobSuccess.
        Presenter.applyOrCancelJob(mCurrentJobBean.isApplied(), mJobId,mPublisherId);
    }

    /**
     * Returns without touching any view when the response or its detail is null, so mJobDetails
     * and mCurrentJobBean keep their earlier values in that case.
     */
    private void setData(JobDetails eyObject) {
        if (eyObject == null || eyObject.getDetail() == null) {
            return;
        }

        List<BannerData> bannerData = new ArrayList<>();
        // The loop condition checks for a null file list on every pass, so a missing list gives an
        // empty banner list rather than an exception.
        for (int i = 0; eyObject.getDetail().getEnterpriseFiles() != null && i < eyObject.getDetail().getEnterpriseFiles().size(); i++) {
            BannerData data = new BannerData();
            data.setImgUrl(eyObject.getDetail().getEnterpriseFiles().get(i));
            bannerData.add(data);
        }
        if (!TextUtils.isEmpty(eyObject.getDetail().getCompanyShowVideo())) {
            //不为空
            BannerData video = new BannerData();
            video.setImgUrl(eyObject.getDetail().getCompanyShowVideo());
            // A video, when present, is tagged with link type 1929 and put at index 0, so it
            // becomes the first banner page ahead of the images.
            video.setLinkType(1929);
            bannerData.add(0, video);
        }
        setBanner(bannerData);
        JobDetails.Detail jobBean = eyObject.getDetail();
        mJobDetails = jobBean;
        mCurrentJobBean = eyObject;
        tvJobName.setText(eyObject.getDetail().getJobTitle());
        if (mJobDetails.isRecommend()) {
            tv_item_cjobHome_top.setVisibility(View.VISIBLE);
        } else {
            tv_item_cjobHome_top.setVisibility(View.GONE);
        }
        // The unit is derived from the salary type text: the pay character is removed, then the
        // day character becomes the calendar-day character. For example, a two-character daily
        // type becomes one character. If the pay character is absent, the unit stays empty.
        String mainGridUnit = "";
        if (jobBean.getSalaryType().contains("薪")) {
            mainGridUnit = jobBean.getSalaryType().replace("薪", "");
            if (mainGridUnit.contains("日")) {
                mainGridUnit = mainGridUnit.replace("日", "天");
            }
        }
        // A zero upper bound shows only the lower bound. Otherwise the text is "lower-upper". A
        // lower bound that formats to "0" is left out in both cases, so 0 and 5000 show just the
        // formatted 5000. Numbers are 23 sp and the unit 12 sp.
        if (jobBean.getSalaryTo() == 0) {
            SpannableStringBuilder salary = new SpanUtils().append((!PriceUtils.formatPriceWithoutDecimal(String.valueOf(jobBean.getSalaryFrom())).equals("0") ? PriceUtils.formatPriceWithoutDecimal(String.valueOf(jobBean.getSalaryFrom())) : ""))
                    .setFontSize(23, true)
                    .append("  元 / " + mainGridUnit)
                    .setFontSize(12, true)
                    .create();

            tvMonthlySalary.setText(salary);
        } else {
            SpannableStringBuilder salary = new SpanUtils().append((!PriceUtils.formatPriceWithoutDecimal(String.valueOf(jobBean.getSalaryFrom())).equals("0") ? PriceUtils.formatPriceWithoutDecimal(String.valueOf(jobBean.getSalaryFrom())) + "-" : ""))
                    .setFontSize(23, true)
                    .append(PriceUtils.formatPriceWithoutDecimal(String.valueOf(jobBean.getSalaryTo())))
                    .setFontSize(23, true)
                    .append("  元 / " + mainGridUnit)
                    .setFontSize(12, true)
                    .create();

            tvMonthlySalary.setText(salary);
        }
        // The count line joins the job nature text with the vacancy number between two fixed
        // characters.
        tvNeedCount.setText("招" + jobBean.getJobNatureDesc() + jobBean.getVacancy() + "人");
        if (!TextUtils.isEmpty(jobBean.getAge())) {
            // Adds the age unit only when the text does not already contain it, so the unit is not
            // doubled.
            tv_age.setText(jobBean.getAge().contains("岁") ? jobBean.getAge() : jobBean.getAge() + "岁");
        }
        if (!TextUtils.isEmpty(jobBean.getSex())) {
            tv_sex.setText(jobBean.getSex());
        }
        // Role "B" or a blank recruiting-enterprise name hides the recruiting-enterprise block;
        // both branches show city plus district.
        if (jobBean.getUserRole().equals("B") || TextUtils.isEmpty(jobBean.getRecruitmentEnterprises())) {
            tv_settlement_type.setText(jobBean.getCityName() + jobBean.getDistrictName());
            llEnterprise.setVisibility(View.GONE);
        } else {
            tv_settlement_type.setText(jobBean.getCityName() + jobBean.getDistrictName());
            tvEnterpriseName.setText(jobBean.getRecruitmentEnterprises());
            if (TextUtils.isEmpty(jobBean.getRecruitmentEnterprisesRemark())) {
                tvEnpriceDesc.setText("暂无简介");
            } else {
                tvEnpriceDesc.setText(jobBean.getRecruitmentEnterprisesRemark());
                tvEnpriceDesc.setTailBgColor("#E3EFFA");
            }
            // A zero on either coordinate counts as no location, so the map card is hidden and the
            // map is not moved.
            if(jobBean.getLongitude().doubleValue() == 0 || jobBean.getLatitude().doubleValue() == 0){
                cdLoc.setVisibility(View.GONE);
            }else {
                move2TargetPoint(jobBean.getLatitude(),jobBean.getLongitude());
                cdLoc.setVisibility(View.VISIBLE);
                tvLoc.setText(jobBean.getRecruitmentEnterprisesAddress());
                tvLoc.setOnClickListener(v -> {
                    // Opens the full map with the job's coordinates, region names, job address and
                    // enterprise name; the company card's check-map link below passes the
                    // publisher's address and name instead.
                    AddressMapActivity.start(requireActivity(),jobBean.getLongitude(),jobBean.getLatitude(),jobBean.getProvinceName(),jobBean.getCityName(),jobBean.getDistrictName(),jobBean.getAddress(),jobBean.getEnterpriseName());
                });
            }

            llEnterprise.setVisibility(View.VISIBLE);
        }
        List<String> benefits = jobBean.getBenefits();
        if (benefits != null && benefits.size() != 0) {
            tagContainerLayout.setTags(benefits);
            tagContainerLayout.setVisibility(View.VISIBLE);
        } else {
            tagContainerLayout.setVisibility(View.GONE);
        }


        // Publish type "0" shows the free-text description. Any other type expects the description
        // to be three sections joined by the "@gwy&" separator. Any other section count leaves
        // those three views as they were.
        if (jobBean.getPublishType().equals("0")) {
            llCustDesc.setVisibility(View.VISIBLE);
            llXzfl.setVisibility(View.GONE);
            ftvPositionDesc.setTailBgColor("#E3EFFA");
            ftvPositionDesc.setText(jobBean.getDescription());
        } else {
            llCustDesc.setVisibility(View.GONE);
            llXzfl.setVisibility(View.VISIBLE);
            String[] split = jobBean.getDescription().split("@gwy&");
            if (split.length == 3) {
                ftvStanderPositionDesc.setText(split[0]);
                xzflPositionDesc.setText(split[1]);
                gznrPositionDesc.setText(split[2]);
            }
        }

        GlideUtils.loadEnterprise(mContext, jobBean.getFdEnterpriseLogoUrl(), rivLogo);

        tvCompanyName.setText(jobBean.getFdEnterprises());
        // The verification badge depends on role: "B" and any role other than "AB" show the
        // company address and a map link, and "AB" hides the address. The map link is hidden when
        // either coordinate is zero.
        if (jobBean.getUserRole().equals("B")) {
            ivVer.setImageResource(R.drawable.ic_ver_qy);
            llEnterpriseAddress.setVisibility(View.VISIBLE);
            if(jobBean.getLongitude().doubleValue() == 0||jobBean.getLatitude().doubleValue() == 0){
                tvCheckMap.setVisibility(View.GONE);
            }else {
                tvCheckMap.setVisibility(View.VISIBLE);
            }
            tvCheckMap.setOnClickListener(v -> {
                AddressMapActivity.start(requireActivity(),jobBean.getLongitude(),jobBean.getLatitude(),jobBean.getProvinceName(),jobBean.getCityName(),jobBean.getDistrictName(),jobBean.getFdEnterprisesAdderss(),jobBean.getFdEnterprises());
            });
        } else {
            if (jobBean.getUserRole().equals("AB")) {
                ivVer.setImageResource(R.drawable.ic_ver_lw);
                llEnterpriseAddress.setVisibility(View.GONE);
            } else {

                ivVer.setImageResource(R.drawable.ic_ver_gt);
                llEnterpriseAddress.setVisibility(View.VISIBLE);
                if(jobBean.getLongitude().doubleValue() == 0||jobBean.getLatitude().doubleValue() == 0){
                    tvCheckMap.setVisibility(View.GONE);
                }else {
                    tvCheckMap.setVisibility(View.VISIBLE);
                }
                tvCheckMap.setOnClickListener(v -> {
                    AddressMapActivity.start(requireActivity(),jobBean.getLongitude(),jobBean.getLatitude(),jobBean.getProvinceName(),jobBean.getCityName(),jobBean.getDistrictName(),jobBean.getFdEnterprisesAdderss(),jobBean.getFdEnterprises());
                });
            }
        }
        tvAddress.setText(jobBean.getFdEnterprisesAdderss());


        //是否显示企业主页
        if (jobBean.isShowEnterpriseDetail()) {
            // The listener re-applies the same visibility and enabled state before opening the
            // publisher's page, which is built from the publisher's shop id.
            ivArrowCompany.setVisibility(View.VISIBLE);
            rlCompany.setEnabled(true);
            rlCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivArrowCompany.setVisibility(View.VISIBLE);
                    rlCompany.setEnabled(true);

                    X5WebActivity.start(mContext, "https://api.jobapp.example/Content/one_key_recruitment/ab/index.html#/home/?&isApp=1&serverUserId=" + jobBean.getShopid());
                }
            });
        } else {
            ivArrowCompany.setVisibility(View.GONE);
            rlCompany.setEnabled(false);
        }

        // The chat target is the publisher's shop id. The attached custom message is built from
        // the salary as it is displayed at tap time, so it matches the formatted text rather than
        // the raw numbers.
        tvOnline.setOnClickListener(v -> {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setId(jobBean.getShopid());
            chatInfo.setChatName(jobBean.getFdEnterprises());

            // The vacancy is turned into a string by concatenation; the whole message is
            // serialized with Gson and passed to the chat screen.
            ImCustomMessageInfo imCustomMessageInfo = new ImCustomMessageInfo(mJobId,mPublisherId,jobBean.getJobTitle(),tvMonthlySalary.getText().toString(),""+jobBean.getVacancy(),"3",jobBean.getBenefits());
            TxImActivity.Companion.start(mContext,chatInfo,GsonUtils.toJson(imCustomMessageInfo));

        });

        //是否收藏状态
        if (eyObject.isFavorite()) {
            cbLike.setImageResource(R.drawable.icon_collection_fav);
        } else {
            cbLike.setImageResource(R.drawable.ic_fav_normal);
        }

        //是否工作中
        if (eyObject.isWorking()) {
            // An in-progress job shows the normal bottom bar with the button left as the layout
            // has it. Otherwise the applied flag and then the listing status decide the bottom
            // bar.
            clBottom.setVisibility(View.VISIBLE);
            rl_bottom_bar_when_off_shelf.setVisibility(View.GONE);
        } else {
            //是否申请状态
            if (eyObject.isApplied()) {
                tvRight.setText("已申请该职位");
                tvRight.setEnabled(false);
                clBottom.setVisibility(View.VISIBLE);
            } else {
                //下架状态下，显示咨询和其他职位
                //S已下架
                if (eyObject.getDetail().getStatus().equals("S")) {
                    // Status "S" replaces the bottom bar with the off-shelf bar and disables
                    // applying; this is checked only when the user has not applied.
                    rl_bottom_bar_when_off_shelf.setVisibility(View.VISIBLE);
                    clBottom.setVisibility(View.GONE);
                    tvRight.setEnabled(false);
                } else {
                    rl_bottom_bar_when_off_shelf.setVisibility(View.GONE);
                    tvRight.setText(mContext.getString(R.string.apply_job));
                    tvRight.setEnabled(true);
                    clBottom.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick({R.id.iv_left})
    public void click2Back(View view) {
        // Pops this fragment when the activity's back stack has entries, and hides the keyboard.
        // Otherwise the activity handles back. A context that is not an AppCompatActivity makes
        // the tap do nothing.
        if (getContext() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getContext();
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                FragmentUtils.pop(activity.getSupportFragmentManager(), false);
                KeyboardUtils.hideSoftInput((Activity) getContext());
            } else {
                activity.onBackPressed();
            }
        }
    }


    /**
     * 收藏
     *
     * @param view
     */
    @OnClick(R.id.cb_like)
    public void click2Collect(View view) {
        if (mCurrentJobBean == null) {
            return;
        }
        // Sends the current favourite flag so the presenter can toggle it; collectJobSuccess
        // updates the flag from the result.
        Presenter.collectOrCancelJob(mCurrentJobBean.isFavorite(), mJobId,mPublisherId);
    }

    @Override
    public void collectJobSuccess(boolean isCancel) {
        // Only removing a favourite posts the refresh event, so a listening collection list can
        // reload.
        if (isCancel) {
            cbLike.setImageResource(R.drawable.ic_fav_normal);
            mCurrentJobBean.setIsFavorite(false);
            RxBus.getDefault().post(new NotifyJobCollectionRefreshEvent());
        } else {
            cbLike.setImageResource(R.drawable.icon_collection_fav);
            mCurrentJobBean.setIsFavorite(true);
        }
    }

    /**
     * 查看全部问题
     *
     * @param view
     */
    @OnClick(R.id.tv_all)
    public void click2AllQuestion(View view) {
        QuestionActivity.start(mContext,mJobId,mPublisherId);
    }



    /**
     * 提问
     *
     * @param view
     */
    @OnClick({R.id.tvCallPhone,R.id.csb_ask_empty})
    public void click2Ask(View view) {
        // Shared by the call button and the empty-question button. Both wait for the posting,
        // because uploadJobSeekerInfoSuccess reads mJobDetails without a null check.
        if (mJobDetails == null) {
            return;
        }
        Presenter.uploadJobSeekerInfo(mJobId,mPublisherId);
    }

    private void setPlatformAdvantage() {
        // Builds a fixed list of five platform-advantage items, each a label with an icon, and
        // gives it to a new adapter.
        PlatformAdvantageAdapter platformAdvantageAdapter = new PlatformAdvantageAdapter();
        List<PlatformAdvantage> advantages = new ArrayList<>();
        advantages.add(new PlatformAdvantage("平台保障发薪", R.drawable.ic_platform_advantage1));
        advantages.add(new PlatformAdvantage("入职率高", R.drawable.ic_platform_advantage2));
        advantages.add(new PlatformAdvantage("不收任何费用", R.drawable.ic_platform_advantage3));
        advantages.add(new PlatformAdvantage("大平台更放心", R.drawable.ic_platform_advantage4));
        advantages.add(new PlatformAdvantage("法律援助", R.drawable.ic_platform_advantage5));
        platformAdvantageAdapter.setNewData(advantages);

    }

    @Override
    public void onDestroy() {
        // Dismisses every dialog this fragment may have created and detaches both extra
        // presenters, so late callbacks have no dialog or view to touch.
        super.onDestroy();

        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
        }
        if (mUserStatesPresenter != null) {
            mUserStatesPresenter.detach();
        }
        if (mIsNeedWriteResumePresenter != null) {
            mIsNeedWriteResumePresenter.detach();
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (mCallConfirmDialog != null) {
            mCallConfirmDialog.dismiss();
        }
        // Pairs with the register call in init.
        RxBus.getDefault().unregister(this);
        LoadingDialog.with(mContext).dismiss();
        // Forwarded last, after the dialogs are gone, so nothing still uses the map when it is
        // destroyed.
        if (mapView != null) {
            //销毁时必须调用mapView.onDestroy()
            mapView.onDestroy();
        }
    }

    /**
     * The bundle keys must match the ones init reads.
     */
    public static JobDetailsFragment newInstance(String jobId, String publisherId) {
        Bundle bundle = new Bundle();
        bundle.putString("jobId", jobId);
        bundle.putString("publisherId", publisherId);
        JobDetailsFragment jobDetailsFragment = new JobDetailsFragment();
        jobDetailsFragment.setArguments(bundle);
        return jobDetailsFragment;
    }


    @OnClick(R.id.iv_share)
    public void click2Share(View view) {
        doShare();
    }

    private void doShare() {
        // Does nothing until a posting with detail has loaded. A blank logo URL falls back to a
        // bundled "logo.png" path through the same URL helper.
        if (mCurrentJobBean == null || mCurrentJobBean.getDetail() == null) {
            return;
        }
        JobDetails.Detail jobData = mCurrentJobBean.getDetail();
        String logo;
        if (TextUtils.isEmpty(jobData.getEnterpriseLogoUrl())) {
            logo = GlideUtils.compatUrl("logo.png");
        } else {
            logo = GlideUtils.compatUrl(jobData.getEnterpriseLogoUrl());
        }
        int min = 0;
        int max = mShareContent.length - 1;
        // Worked example: with 8 titles, max is 7, so nextInt(8) + 0 returns an index from 0 to 7,
        // which covers every title.
        int random = new Random().nextInt(max - min + 1) + min;
        String imgUrl = logo;

        // Kept in the shareDialog field because buildJobShareImageSuccess finishes the
        // mini-program share on this same instance.
        shareDialog = new ShareDialog(mContext, 2)
                .url(getShareUrl())
                .title(mShareContent[random])
                .content(jobData.getDescription())
                .imageUrl(logo);
        shareDialog.setOnShareMiniListener(new ShareDialog.OnShareMiniListener() {
            @Override
            public void onShareMini() {
                // The share image is rendered by the presenter from the title, city, displayed
                // salary, the benefits list joined into one string, the logo and the enterprise
                // name; the result arrives in buildJobShareImageSuccess.
                setIfNeedShowLoadingDialog(true);
                showLoadingDialog("");
                Presenter.buildJobShareImage(jobData.getJobTitle(), jobData.getCityName(), tvMonthlySalary.getText().toString().trim(), StringUtils.formatStringList(jobData.getBenefits()), imgUrl, jobData.getEnterpriseName());
            }
        });
        shareDialog.showContent4JobDetail(true);
        shareDialog.show();
    }

    @Override
    public void buildJobShareImageSuccess(byte[] picData) {
        // Clears the loading state set in onShareMini before the share continues.
        setIfNeedShowLoadingDialog(false);
        dismissLoadingDialog();
        // The mini-program path carries the job id, the publisher id and the user number, so it
        // needs mUserInfo from init and the dialog from doShare.
        shareDialog.isWechatMini(true)
                .imageBytes(picData)
                .miniPath("/pages/index/index?type=zw&jobid=" + mJobId + "&shopid=" + mPublisherId + "&userid=" + mUserInfo.getUserNo());
        shareDialog.shareMini();
    }

    @Override
    public void uploadJobSeekerInfoSuccess(String enterprisePhone) {
        // The reptile flag switches the dialog to a platform-service title and shows the returned
        // number in orange inside the message. Otherwise a fixed notice text is shown.
        boolean isReport = mJobDetails.isReptile();


        mCallConfirmDialog = new TipConfirmDialog(mContext)
                .setTitle(isReport ? "联系平台客服" : "联系招聘方")
                .setDialogMessage(isReport ? new SpanUtils()
                        .append("拨打平台客服电话")
                        .append(enterprisePhone)
                        .setForegroundColor(getResources().getColor(R.color.global_orange))
                        .append("，咨询职位详情。")
                        .create()

                       : "为保障您的权益，联系招聘方时请提前告知您是通过工务园平台找到该职位的。" )
                .setCancelText("取消")
                .showCancelButton(true)
                .setConfirmText("立即联系")
                .build()
                .setOnConfirmListener(new TipConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // An empty number shows a tip instead of dialling.
                        if (!TextUtils.isEmpty(enterprisePhone)) {
                            PhoneUtils.dial(enterprisePhone);
                        } else {
                            showTip("暂无联系电话号码");
                        }
                    }
                })
                .showDialog();
    }

    private String getShareUrl() {
        // Only the publisher id is trimmed and only the user name is URL-encoded. The other values are appended exactly as they are.
        String encode = "https://api.jobapp.example/Content/gwyh5/app/zwxq.html?jobid=" + mJobId + "&shopid=" + mPublisherId.trim() + "&username=" + android.net.Uri.encode(mUserInfo.getRealName()) + "&userid=" + mUserInfo.getUserNo();
        // Logs the full share URL under the "getShareUrl" tag.
        LogUtils.dTag("getShareUrl", encode);
        return encode;
    }

    @Override
    public void isNeedWriteSuccess(Boolean data) {
        // True means no resume exists: the user is sent to resume creation and the apply flow
        // stops there. False continues with the user-state request.
        if (data) {
            new TipConfirmDialog(mContext)
                    .setTitle("提示")
                    .setDialogMessage("您尚未创建简历，请完善简历基础信息后再申请？")
                    .setConfirmText("确认")
                    .showCancelButton(true)
                    .build()
                    .setOnConfirmListener(new TipConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            CreateResumeActivity.start(mContext, true, false);
                        }
                    })
                    .showDialog();
        } else {
            mUserStatesPresenter.getUserStates();
        }

    }
}
