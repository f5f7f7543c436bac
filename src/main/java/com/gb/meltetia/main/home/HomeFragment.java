/*
 * Shows the home screen's job list with a banner, shortcut icons and a filter bar, and keeps the
 * list in step with the chosen city and the position, salary, welfare and sort filters. Each user
 * action or location result stores its choice on the helper, resets paging and calls getListData,
 * which asks the helper for the current page. The presenter answers through getJobsSuccess or the
 * empty and error views. The city comes first from the last saved location, then from a fresh fix,
 * a fixed fallback, or the city picker. Filter popups reopen with the selections kept in this
 * fragment's fields, while the helper holds the values sent with the request.
 */
package com.gb.meltetia.main.home;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.addressSelector.City;
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerConfigContact;
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerConfigPresenter;
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerData;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.gb.meltetia.jobdetails.entity.Job;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.main.filterdialog.positionfilter.PositionFilterPop;
import com.gb.meltetia.main.filterdialog.salaryWelfare.SalaryWelfareFilterPop;
import com.gb.meltetia.main.filterdialog.sortfilter.SortFilterData;
import com.gb.meltetia.main.filterdialog.sortfilter.SortFilterPop;
import com.gb.meltetia.modules.cityPicker.cityChooser.CityChooseFragment;
import com.gb.meltetia.modules.cityPicker.cityChooser.OnCitySelectedListener;
import com.gb.meltetia.modules.job.JobListAdapter;
import com.gb.meltetia.modules.job.jobCollection.NotifyJobCollectionRefreshEvent;
import com.gb.meltetia.modules.search.SearchJobActivity;
import com.gb.meltetia.util.location.AMapLocationUtils;
import com.gb.meltetia.util.zxing.decode.CaptureActivity;
import com.gb.meltetia.web.X5WebActivity;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.OutlineProvider;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;
import com.meltetia.commonlibrary.view.VerticalIconView;
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;
import com.google.android.material.appbar.AppBarLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.threshold.rxbus2.RxBus;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;
import com.youth.banner.Banner;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 首页
 *
 * @see com.gb.meltetia.util.location.AMapLocationUtils
 */
public class HomeFragment extends BaseListFragment<JobListAdapter, HomeContact.Presenter>
        implements HomeContact.View,
        SwipeRefreshLayout.OnRefreshListener,
        AMapLocationUtils.OnLocationCallback,
        HomeFragmentHelper.OnJobFilterListener,
        HomeFragmentHelper.OnGetUserInfoListener {

    /**
     * Shortcut icons; the helper wires their click actions on first visible.
     */
    @BindView(R.id.viv_registration_lottery)
    VerticalIconView viv_registration_lottery;
    @BindView(R.id.viv_salary_everyday)
    VerticalIconView viv_salary_everyday;
    @BindView(R.id.viv_sign)
    VerticalIconView viv_sign;
    @BindView(R.id.viv_work_mall)
    VerticalIconView viv_work_mall;
    @BindView(R.id.tvCityName)
    TextView tvCityName;

    @BindView(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @BindView(R.id.ll_error_view)
    View mErrorView;
    /**
     * Filled by the helper when banner data arrives.
     */
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Filter bar entries; the helper turns their clicks into the OnJobFilterListener calls below.
     */
    @BindView(R.id.ll_position_filter)
    LinearLayout llPositionFilter;

    @BindView(R.id.ll_salary_and_welfare_filter)
    LinearLayout ll_salary_and_welfare_filter;

    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;

    /**
     * Holds the city, sort and filter values sent with each job request, and does the banner, menu
     * and filter-bar wiring. It is created in init around the same presenter the base class made.
     */
    private HomeFragmentHelper mHelper;

    @BindView(R.id.mv_notices)
    MarqueeView mvNotices;

    @BindView(R.id.ll_notices)
    LinearLayout llNotices;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;

    /**
     * Created in init with this fragment as both owner and callback, and started on the first
     * visible.
     */
    private AMapLocationUtils mLocationUtil;

    /**
     * Created on the first open and reused afterwards, so each later open shows the same popup
     * instance.
     */
    private PositionFilterPop mPositionFilterPop;
    private SalaryWelfareFilterPop salaryWelfareFilterPop;
    @BindView(R.id.tv_sort_type)
    TextView tv_sort_type;

    /**
     * Last confirmed position tags, handed back to the popup when it reopens. It is null before
     * any choice and after a reset.
     */
    private List<BaseFlexboxTag> mPositionSelectedList;
    /**
     * Last confirmed salary and welfare tags, passed together to the salary and welfare popup. Its
     * reset sets both to null.
     */
    private List<BaseFlexboxTag> mSalarySelectedList;
    private List<BaseFlexboxTag> mWelfareSelectedList;

    /**
     * Last chosen sort option, used to preselect it the next time the sort popup opens.
     */
    private SortFilterData mSelectedSortType;
    /**
     * Plain empty view, which showEmptyView uses for users whose isWork is false.
     */
    @BindView(R.id.ll_empty)
    View mListEmptyView;
    /**
     * Loading overlay, shown before the filter, city and location reloads and hidden in
     * dismissLoadingDialog.
     */
    @BindView(R.id.fl_loading)
    View mLoadingView;
    @BindView(R.id.empty_view_in_company)
    View mEmptyViewInCompany;
    /**
     * Decides which empty view showEmptyView uses. It is read from UserInfoManager in init and
     * replaced by onGetUserInfo.
     */
    private UserInfoV2 mUserInfo;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets the immersion bar offset the title bar from the status bar.
        mImmersionBar
                .titleBar(ll_title_bar);
    }


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected JobListAdapter getAdapter() {
        return new JobListAdapter();
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        // Registers for bus events; the unregister in onDestroy undoes it.
        RxBus.getDefault().register(this);
        mUserInfo = UserInfoManager.getUserInfo();

        // The cast relies on Presenter being the HomePresenter returned by createPresenter.
        mHelper = new HomeFragmentHelper(mContext, (HomePresenter) Presenter);
        mHelper.setOnJobFilterListener(this);

        mLocationUtil = new AMapLocationUtils(this, this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        ll_title_bar.setOutlineProvider(new OutlineProvider());
        ll_title_bar.setClipToOutline(true);
        // The count check stops a repeated initView call from stacking another 8-unit spacing
        // decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(8));
        }
        // An offset of 0 means the app bar is fully expanded. Pull-to-refresh is enabled only
        // then, so a downward drag on a collapsed bar expands it instead of starting a refresh.
        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    srl.setEnabled(true);
                } else {
                    srl.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Click wiring and the first banner and location loads wait until the page is visible for
        // the first time.
        switchStatusBarFont(true);
        mHelper.setMenuClickListener(viv_registration_lottery, viv_work_mall, viv_salary_everyday, viv_sign);
        mHelper.setFilterClick(llPositionFilter, ll_salary_and_welfare_filter, ll_sort);

        getBannerData();
        // The saved city is applied before locating, so the helper has a city code even if no fix
        // arrives. onStartLocation then shows the locating text until a result comes.
        initLastLocation();
        try {
            mLocationUtil.initLocation();
        } catch (Exception e) {

        }
    }


    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        mHelper.onStop();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        switchStatusBarFont(true);
        mHelper.onResume();
    }

    /**
     * @see BannerConfigContact.View#getBannersSuccess(List)
     */
    private void getBannerData() {
        // A new banner presenter is built on each call, with a view that reacts only to success.
        // Loading, tip and error callbacks do nothing, so a failed banner load shows nothing to
        // the user.
        BannerConfigPresenter bannerConfigPresenter = new BannerConfigPresenter(
                new BannerConfigContact.View() {
                    @Override
                    public void getBannersSuccess(List<BannerData> bannerDataList) {
                        mHelper.setBanner(banner, bannerDataList);
                    }

                    @Override
                    public void dismissLoadingDialog() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void showLoadingDialog(String message) {

                    }

                    @Override
                    public void showTip(String message) {

                    }
                },
                mContext);
        bannerConfigPresenter.getBanners(1, 2);

    }


    /**
     * @see HomeFragmentHelper.OnJobFilterListener#onJobFilterClick()
     */
    @Override
    public void onJobFilterClick() {

        // Lazily created once; the saved selection is pushed into it before each show.
        if (mPositionFilterPop == null) {
            mPositionFilterPop = new PositionFilterPop(mContext, true);
        }
        mPositionFilterPop.setSelectedData(mPositionSelectedList);
        mPositionFilterPop.bindImmersionBar(mImmersionBar);
        mPositionFilterPop.showPopupWindow();
        // The listener is replaced on every open, so only the latest one handles the result.
        mPositionFilterPop.setOnFilterListener(new PositionFilterPop.OnFilterListener() {

            @Override
            public void onFilterReset() {
                // Reset clears the stored tags and the helper's position filter, shows the loading
                // overlay and reloads from the first page.
                mPositionSelectedList = null;
                resetPage();
                mLoadingView.setVisibility(View.VISIBLE);

                mHelper.resetJobFilter();
                getListData();
            }

            @Override
            public void onFilterConfirm(List<BaseFlexboxTag> selectedList) {
                // Confirm replaces the helper's position filter: the filter is cleared, then every
                // chosen tag number is added. For example, tags A and B leave exactly those two.
                // Unlike reset, confirm shows no loading overlay.
                mPositionSelectedList = selectedList;
                resetPage();

                mHelper.resetJobFilter();
                for (int i = 0; i < selectedList.size(); i++) {
                    mHelper.putJobFilter(selectedList.get(i).getTagNo());
                    LogUtils.d("putJobFilter:" + selectedList.get(i).getTagNo());
                }
                getListData();
            }
        });
    }


    /**
     * @see HomeFragmentHelper.OnJobFilterListener#onSalaryWelfareFilterClick()
     */
    @Override
    public void onSalaryWelfareFilterClick() {
        // Same lazy single instance as the position popup; the salary and welfare selections are
        // restored together.
        if (salaryWelfareFilterPop == null) {
            salaryWelfareFilterPop = new SalaryWelfareFilterPop(mContext, true);
        }
        salaryWelfareFilterPop.setSelectedData(mSalarySelectedList, mWelfareSelectedList);
        salaryWelfareFilterPop.bindImmersionBar(mImmersionBar);
        salaryWelfareFilterPop.showPopupWindow();

        salaryWelfareFilterPop.setOnFilterListener(new SalaryWelfareFilterPop.OnFilterListener() {
            @Override
            public void onFilterReset() {
                mSalarySelectedList = null;
                mWelfareSelectedList = null;
                resetPage();
                mLoadingView.setVisibility(View.VISIBLE);

                // Null here means no salary filter; the welfare set is emptied too.
                mHelper.setSalaryFilter(null);
                mHelper.resetWelfareFilter();
                getListData();
            }

            @Override
            public void onFilterConfirm(List<BaseFlexboxTag> salarySelectedList, List<BaseFlexboxTag> welfareSelectedList) {

                mSalarySelectedList = salarySelectedList;
                mWelfareSelectedList = welfareSelectedList;

                mLoadingView.setVisibility(View.VISIBLE);
                resetPage();

                // Only an empty or single-tag selection changes the salary filter: no tag clears
                // it, and one tag sets its number.
                if (salarySelectedList == null || salarySelectedList.size() == 0) {
                    mHelper.setSalaryFilter(null);
                } else if (salarySelectedList.size() == 1) {
                    mHelper.setSalaryFilter(salarySelectedList.get(0).getTagNo());
                }

                // The helper's welfare filter is replaced by the new selection, as the position
                // filter is.
                if (welfareSelectedList == null || welfareSelectedList.size() == 0) {
                    mHelper.resetWelfareFilter();
                } else {
                    mHelper.resetWelfareFilter();
                    for (int i = 0; i < welfareSelectedList.size(); i++) {
                        mHelper.putWelfareFilter(welfareSelectedList.get(i).getTagNo());
                    }
                }
                getListData();
            }
        });
    }


    /**
     * @see HomeFragmentHelper.OnJobFilterListener#onSortFilter()
     */
    @Override
    public void onSortFilter() {
        // Unlike the other popups, a new sort popup is built on every click and preselected from
        // mSelectedSortType.
        SortFilterPop sortFilterPop = new SortFilterPop(mContext, true);
        sortFilterPop.setCurrentSelected(mSelectedSortType);
        sortFilterPop.bindImmersionBar(mImmersionBar);
        sortFilterPop.setOnSortFilterListener(new SortFilterPop.OnSortFilterListener() {
            @Override
            public void onSortFilter(SortFilterData data) {
                mLoadingView.setVisibility(View.VISIBLE);
                resetPage();
                mSelectedSortType = data;
                // The option's number goes into the request. An option with an empty number gets
                // the default sort label instead of its own name.
                mHelper.setSortType(data.getNo());
                mHelper.setSortTypeText(tv_sort_type, TextUtils.isEmpty(data.getNo()) ? "排序" : data.getName());
                getListData();
            }
        });
        sortFilterPop.showPopupWindow();
    }


    private void initListData() {
        List<Job> datas = mHelper.getLastJobListData();
        if (datas != null) {
            mAdapter.setNewData(datas);
            mAdapter.setEnableLoadMore(false);
        }

    }


    /**
     * 获取上一次定位信息
     */
    private void initLastLocation() {
        // Restores the city name and code saved by the last successful fix into the helper, then
        // shows that name.
        mHelper.setCityName(mHelper.getLastLocationCityName());
        mHelper.setCityCode(mHelper.getLastLocationCityCode());
        tvCityName.setText(mHelper.getCityName());
    }

    @Override
    public void getListData() {
        // The helper builds the request from its stored city, sort and filters plus this page
        // index.
        mHelper.getJobs(mPageIndex);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Besides the base refresh, reloads the banners.
        getBannerData();
    }

    @Override
    public void getJobsSuccess(List<Job> datas, boolean canLoadMore) {
        // Any success hides the error view and the plain empty view. The in-company empty view is
        // hidden only when the first page returns jobs.
        srl.setRefreshing(false);
        mListEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        if (mPageIndex == 1 && datas != null && datas.size() > 0) {
            mEmptyViewInCompany.setVisibility(View.GONE);
        }
        LogUtils.dTag("getJobsSuccess", canLoadMore);
        setDataAuto(datas, canLoadMore);
    }

    @Override
    public void onStartLocation() {
        // Shown until a location result replaces it.
        tvCityName.setText("定位中");
        mLoadingView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        LogUtils.d("定位成功：" +
                "\n省份：" + aMapLocation.getProvince() +
                "\n城市名称：getCityCode:" + aMapLocation.getCityCode() + ",getCity:" + aMapLocation.getCity() + ",getAdCode:" + aMapLocation.getAdCode() +
                "\n区域名称：" + aMapLocation.getDistrict());

        mHelper.setCityName(aMapLocation.getCity());
        // The ad code, not getCityCode, is used as the city code sent with requests and saved for
        // the next start.
        mHelper.setCityCode(aMapLocation.getAdCode());
        mHelper.saveLocation(aMapLocation.getCity(), aMapLocation.getAdCode());

        tvCityName.setText(mHelper.getCityName());

        //手动触发
        resetPage();
        mLoadingView.setVisibility(View.VISIBLE);
        getListData();

    }

    @Override
    public void onLocationFailed() {
        // Without a fix, a fixed default city name and code are used for this session. Unlike the
        // success path, nothing is saved.
        mHelper.setCityName("东莞市");
        mHelper.setCityCode("441900");
        tvCityName.setText("东莞市");
        //手动触发
        resetPage();
        mLoadingView.setVisibility(View.VISIBLE);
        // Old empty views are hidden, because the next result decides which one shows.
        mEmptyViewInCompany.setVisibility(View.GONE);
        mListEmptyView.setVisibility(View.GONE);
        getListData();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Besides the base dialog, hides the in-page loading overlay that the filter, city and
        // location handlers show before each request.
        setIfNeedShowLoadingDialog(false);
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(String message, int emptyLayoutResourcesId) {
        // Users whose isWork is true get the in-company empty view with two actions; everyone else
        // gets the plain empty view.
        if (mUserInfo.isWork()) {
            mEmptyViewInCompany.setVisibility(View.VISIBLE);
            // Click listeners are set again each time this view is shown, replacing the earlier
            // ones.
            mEmptyViewInCompany.findViewById(R.id.tv_enterprise_privilege).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            X5WebActivity.start(mContext, "https://api.app.example/Content/gwyh5/privilege/index.html");
                        }
                    });
            mEmptyViewInCompany.findViewById(R.id.tv_open_salary).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Switches MainActivity to the fragment at index 1; under any other
                            // host the click does nothing.
                            if (mContext instanceof MainActivity) {
                                ((MainActivity) mContext).switchFragment(1);
                            }
                        }
                    });
        } else {
            mListEmptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showErrorView() {
        // Only a first-page failure shows the error view; a failed later page leaves the loaded
        // items in place.
        if (mPageIndex == 1) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingView.setVisibility(View.VISIBLE);
                    mErrorView.setVisibility(View.GONE);
                    mListEmptyView.setVisibility(View.GONE);
                    mEmptyViewInCompany.setVisibility(View.GONE);

                    //手动触发刷新
                    onRefresh();
                }
            });
        }
    }

    /**
     * 选择城市
     *
     * @param view
     */
    @OnClick(R.id.cl_city)
    public void click2AreaChoose(View view) {
        // The picker is added over the activity content from the bottom. A selection sets the
        // helper's city and reloads the first page; a null city changes nothing.
        CityChooseFragment cityListFragment = CityChooseFragment.newInstance
                (new OnCitySelectedListener() {

                    @Override
                    public void onCitySelected(City city) {
                        if (city == null) {
                            return;
                        }

                        tvCityName.setText(city.getName());

                        mHelper.setCityName(city.getName());
                        mHelper.setCityCode(city.getCode());

                        mLoadingView.setVisibility(View.VISIBLE);

                        resetPage();
                        getListData();
                    }
                });
        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(),
                cityListFragment, android.R.id.content);
    }

    @OnClick(R.id.iv_qr_scan)
    public void click2QRScan(View view) {
        RxPermissions rxPermission = new RxPermissions(this);
        // flag is true only when the camera permission is granted, and only then does the scanner
        // open.
        rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean flag) throws Exception {
                if (flag) {
                    ActivityUtils.startActivity(CaptureActivity.class);
                } else {
                    showTip("为了能够扫描二维码,请授予相机权限");
                }
            }
        });
    }

    @OnClick(R.id.search_box)
    public void click2Search(View view) {
        SearchJobActivity.start(mContext);
    }

    @Override
    public void onGetUserInfo(UserInfoV2 userInfo) {
        // A null result keeps the current user. Otherwise the user is stored both here, for
        // showEmptyView, and through UserInfoManager.
        if (userInfo == null) {
            return;
        }
        this.mUserInfo = userInfo;
        UserInfoManager.saveUserInfo(userInfo);
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onHandAgreeEntryJobEvent(NotifyJobCollectionRefreshEvent createJobEvent) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // getItem can return null, in which case no details page opens.
        Job job = (Job) adapter.getItem(position);
        if (job == null) {
            return;
        }
        // The details page is opened by job id and publisher id.
        JobDetailsActivity.start(mContext, job.getJobId(), job.getPublisherId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the bus registration made in init, then releases the helper.
        RxBus.getDefault().unregister(this);
        mHelper.destroy();
    }

    private void banAppBarScroll(boolean shouldScroll) {
        View mAppBarChildAt = appbar_layout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        if (shouldScroll) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            mAppBarChildAt.setLayoutParams(params);
        } else {
            params.setScrollFlags(0);
        }
    }

    /**
     * The arguments bundle is empty; the fragment takes no input.
     */
    public static HomeFragment newInstance() {

        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


}
