/*
 * Holds the home screen's job-query state (city, salary, sort, job-type and welfare filters) and
 * turns it into paged job requests through HomePresenter. It also wires up the banner, the menu
 * icons, the filter bar and the recent-hire notice strip. The owning screen passes in views and
 * listeners. Filter clicks go back out through OnJobFilterListener, while menu clicks open web
 * pages, two of them after fetching a URL through a fresh DuibaPresenter. The first page of jobs
 * and the last located city are kept in SPUtils stores keyed by the user number. onResume and
 * onStop drive banner auto-play, and destroy() detaches whichever presenters were created.
 */
package com.gb.meltetia.main.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerData;
import com.gb.meltetia.commonUI.commonpresenter.duiba.DuibaContact;
import com.gb.meltetia.commonUI.commonpresenter.duiba.DuibaPresenter;
import com.gb.meltetia.jobdetails.entity.Job;
import com.gb.meltetia.main.JobMatching.EnterpriseRecommendAdapter;
import com.gb.meltetia.main.JobMatching.EnterpriseRecommendPresenter;
import com.gb.meltetia.main.filterdialog.positionfilter.PositionFilterPop;
import com.gb.meltetia.util.BannerClick2JumpUtils;
import com.gb.meltetia.util.GlideImageLoader;
import com.gb.meltetia.web.X5WebActivity;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.meltetia.commonlibrary.util.glide.GlideUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.LoadingDialog;
import com.meltetia.commonlibrary.view.VerticalIconView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class HomeFragmentHelper {

    private Context mContext;
    /**
     * These defaults match the fallbacks in getLastLocationCityName and getLastLocationCityCode,
     * so a query made before any location is saved uses the same city.
     */
    private String mCityName = "东莞市";
    private String mCityCode = "441900";
    @Deprecated
    private String jobFilter = "";//废弃职位类型筛选
    /**
     * An identity map lets several entries share the key text "jobType". putJobFilter makes a new
     * String each time, and only the same instance would replace an entry, so choosing two types
     * gives two "jobType" entries sent together.
     */
    private IdentityHashMap<String, String> jobTypeMap = new IdentityHashMap<>();//以职位类型为筛选条件
    /**
     * null means no salary filter; the value is passed as it is to the job query.
     */
    private String salaryFilter = null;
    private IdentityHashMap<String, String> welfareMap = new IdentityHashMap<>();//以福利待遇为筛选条件
    private String sortType;
    private PositionFilterPop.OnFilterListener mOnFilterListener;
    private EnterpriseRecommendPresenter mEnterpriseRecommendPresenter;
    private EnterpriseRecommendAdapter enterpriseRecommendAdapter;
    private RecyclerView rv_company_recommend;
    private ProgressBar pb_enterprise_recommend;
    /**
     * Supplied by the owning screen; every job request made by getJobs goes through it.
     */
    private HomePresenter mPresenter;

    private OnJobFilterListener onJobFilterListener;

    /**
     * Replaced on each menu click that fetches a URL, and kept so destroy() can detach it.
     */
    private DuibaPresenter mDuibaPresenter;

    /**
     * Set only in setBanner. Until then it is null, which the start and stop auto-play methods
     * check before use.
     */
    private Banner banner;

    private NoticesPresenter mNoticesPresenter;
    private LinearLayout recommendEmpty;

    public HomeFragmentHelper(Context context, HomePresenter presenter) {
        this.mContext = context;
        this.mPresenter = presenter;
    }



    /**
     * 重置职位类型筛选
     */
    public void resetJobFilter() {
        jobTypeMap.clear();
    }

    public void putJobFilter(String value) {
        // A new String instance, rather than the pooled literal, is what lets the identity map
        // keep more than one value. With the literal, each put would overwrite the last.
        String what = new String("jobType");
        jobTypeMap.put(what, value);
    }

    /**
     * 重置福利待遇筛选
     */
    public void resetWelfareFilter() {
        welfareMap.clear();
    }

    public void putWelfareFilter(String value) {
        // A fresh instance for the same reason as in putJobFilter, so each chosen welfare item is
        // kept as its own "benifit" entry.
        String what = new String("benifit");
        welfareMap.put(what, value);
    }

    public String getCityName() {
        // Returns "" instead of null so callers can build requests or text without a null check;
        // the field itself can still become null through the setter.
        return mCityName == null ? "" : mCityName;
    }

    public void setCityName(String cityName) {
        this.mCityName = cityName;
    }

    public String getCityCode() {
        return mCityCode == null ? "" : mCityCode;
    }

    public void setCityCode(String mCityCode) {
        this.mCityCode = mCityCode;
    }

    public String getJobFilter() {
        return jobFilter;
    }

    public void setJobFilter(String jobFilter) {
        this.jobFilter = jobFilter;
    }

    public String getSalaryFilter() {
        return salaryFilter;
    }

    public void setSalaryFilter(String salaryFilter) {
        this.salaryFilter = salaryFilter;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * 获取岗位列表
     *
     * @param pageNum
     */
    public void getJobs(int pageNum) {
        // Always a RECOMMEND query with 10 jobs per page, built from the current city code and
        // filters; jobFilter is not sent. Results come back through HomePresenter to its view.
        mPresenter.getJobs(JobQueryType.RECOMMEND, mCityCode, salaryFilter, sortType,jobTypeMap,welfareMap, pageNum, 10);
    }

    public void setSortTypeText(TextView tvSortType, String sortTypeText) {
        if (tvSortType != null) {
            tvSortType.setText(sortTypeText);
        }
    }

    public void setBanner(Banner banner,  final List<BannerData> bannerDataList) {
        this.banner = banner;
        // The height is 0.373 of the screen width, truncated by the cast. For example, a width of
        // 1080 px gives 402.84, so the banner is 402 px tall.
        banner.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * 0.373);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //点击banner的点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes the list passed to this method, which is in the same order as
                // the image URLs built below. A null entry makes the click do nothing.
                BannerData bannerData = bannerDataList.get(position);
                if(bannerData == null){
                    return;
                }
                BannerClick2JumpUtils.jump(mContext,bannerData);
            }
        });
        List<String> bannerImageUrlList = new ArrayList<>();

        for (int i = 0; i < bannerDataList.size(); i++) {
            // Each entry's image URL goes through GlideUtils.compatUrl, keeping one URL per banner
            // entry in the same order.
            bannerImageUrlList.add(GlideUtils.compatUrl(bannerDataList.get(i).getImgUrl()));
        }

        //设置图片集合
        banner.setImages(bannerImageUrlList);
        //开始轮播
        banner.start();
    }

    public void setMenuClickListener(VerticalIconView vivRegistrationLottery, VerticalIconView vivWorkMall,
                                     VerticalIconView vivInvitation, VerticalIconView vivSalaryEveryday) {
        //注册抽奖
        vivRegistrationLottery.setOnClickListener(view -> {
                // Opens a fixed registration page directly, with no URL request first.
                X5WebActivity.start(mContext, "https://activity.jobsapp.example/html/register_luck_draw/index.html");

        });
        vivWorkMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mall and salary icons fetch their target URL first and open it only when
                // that request succeeds.
                getDuibaMallUrl();

            }
        });

        vivInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X5WebActivity.start(mContext, "https://api.jobsapp.example/Content/h5/app/invitation.html");
            }
        });

        vivSalaryEveryday.setOnClickListener(view -> {
            getDuibaUrl();
        });
    }

    public void setFilterClick(LinearLayout ll_position_filter,LinearLayout ll_salary_and_welfare_filter,LinearLayout ll_sort) {
        ll_position_filter.setOnClickListener(view -> {
            // Each filter click does nothing until setOnJobFilterListener has been called.
            if(onJobFilterListener!=null){
                onJobFilterListener.onJobFilterClick();
            }
        });

        ll_salary_and_welfare_filter.setOnClickListener(view -> {
            if(onJobFilterListener!=null){
                onJobFilterListener.onSalaryWelfareFilterClick();
            }
        });

        ll_sort.setOnClickListener(view -> {
            if(onJobFilterListener!=null){
                onJobFilterListener.onSortFilter();
            }
        });
    }

    public void setmOnFilterListener(PositionFilterPop.OnFilterListener mOnFilterListener) {
        this.mOnFilterListener = mOnFilterListener;
    }

    public void onResume(){
        startBannerAutoPlay();
    }

    public void onStop() {
        stopBannerAutoPlay();
    }


    private void stopBannerAutoPlay(){
        if(banner!=null){
            banner.stopAutoPlay();
        }
    }

    private void startBannerAutoPlay(){
        if(banner!=null){
            banner.startAutoPlay();
        }
    }

    public void saveListDataOfFirstPage(List<Job> jobs){
        if(jobs!=null){
            // Stored as JSON under a key that includes the user number, so each user on the device
            // gets only their own cached first page. A null list leaves the previous cache in
            // place.
            SPUtils.getInstance("homePageData").put("homePageJson_new"+ UserInfoManager.getUserNo(),new Gson().toJson(jobs));
        }

    }

    public List<Job> getLastJobListData() {
        List<Job> list = null;
        String json = SPUtils.getInstance("homePageData").getString("homePageJson_new"+UserInfoManager.getUserNo(),"");
        // An empty string means nothing is cached for this user, and the method then returns null
        // rather than an empty list.
        if(!json.isEmpty()){
            // The TypeToken keeps the List<Job> element type, so Gson builds Job objects instead
            // of generic maps.
            Type type = new TypeToken<List<Job>>(){}.getType();
            list = new Gson().fromJson(json,type);
        }
        return list;
    }

    /**
     * 保存当前定位城市名称
     *
     * @param cityName
     */
    public void saveLocation(String cityName,String cityCode) {
        // Both values are keyed by user number and read back by the two getters below, which fall
        // back to the same defaults as the fields.
        SPUtils.getInstance("location").put("lastLocationCity" + UserInfoManager.getUserNo(), cityName);
        SPUtils.getInstance("location").put("lastLocationCityCode" + UserInfoManager.getUserNo(), cityCode);
    }

    /**
     * 获取上次定位城市
     */
    public String getLastLocationCityName() {
        return SPUtils.getInstance("location").getString("lastLocationCity" + UserInfoManager.getUserNo(), "东莞市");
    }

    /**
     * 获取上次定位城市code
     */
    public String getLastLocationCityCode() {
        return SPUtils.getInstance("location").getString("lastLocationCityCode" + UserInfoManager.getUserNo(), "441900");
    }





    public void setOnJobFilterListener(OnJobFilterListener onJobFilterListener){
               this.onJobFilterListener = onJobFilterListener;
    }

    private void getDuibaUrl(){

        // Each call builds a new presenter with its own callbacks. The loading dialog shown by
        // showLoadingDialog is dismissed on success, on an explicit dismiss and on error.
        mDuibaPresenter = new DuibaPresenter(new DuibaContact.View() {

            @Override
            public void getDuibaUrlSuccess(String code, String url) {
                LoadingDialog.with(mContext).dismiss();

                // The returned url opens in the in-app web screen; code is not used.
                X5WebActivity.start(mContext, url);

            }

            @Override
            public void showLoadingDialog(String message) {
                LoadingDialog.with(mContext).show();
            }

            @Override
            public void dismissLoadingDialog() {
                LoadingDialog.with(mContext).dismiss();
            }

            @Override
            public void showTip(String tip) {
                ToastUtils.showToast(mContext, tip);
            }

            @Override
            public void onError() {
                LoadingDialog.with(mContext).dismiss();
            }
        });
        // The string argument is the only difference from the mall request, which passes "2"; this
        // helper just passes it through.
        mDuibaPresenter.getDuibaUrl("1");
    }

    private void getDuibaMallUrl(){

        mDuibaPresenter = new DuibaPresenter(new DuibaContact.View() {

            @Override
            public void getDuibaUrlSuccess(String code, String url) {
                LoadingDialog.with(mContext).dismiss();

                X5WebActivity.start(mContext, url);

            }

            @Override
            public void showLoadingDialog(String message) {
                LoadingDialog.with(mContext).show();
            }

            @Override
            public void dismissLoadingDialog() {
                LoadingDialog.with(mContext).dismiss();
            }

            @Override
            public void showTip(String tip) {
                ToastUtils.showToast(mContext, tip);
            }

            @Override
            public void onError() {
                LoadingDialog.with(mContext).dismiss();
            }
        });
        mDuibaPresenter.getDuibaUrl("2");
    }

    private void getLotteryUrl(){

        mDuibaPresenter = new DuibaPresenter(new DuibaContact.View() {

            @Override
            public void getDuibaUrlSuccess(String code, String url) {
                LoadingDialog.with(mContext).dismiss();

                X5WebActivity.start(mContext, url);

            }

            @Override
            public void showLoadingDialog(String message) {
                LoadingDialog.with(mContext).show();
            }

            @Override
            public void dismissLoadingDialog() {
                LoadingDialog.with(mContext).dismiss();
            }

            @Override
            public void showTip(String tip) {
                ToastUtils.showToast(mContext, tip);
            }

            @Override
            public void onError() {
                LoadingDialog.with(mContext).dismiss();
            }
        });
        mDuibaPresenter.getDuibaUrl("5");
    }



    /**
     * Only stores the adapter and views; nothing here loads data into them.
     */
    public void bindJobMatchingView(EnterpriseRecommendAdapter adapter, RecyclerView rvRecommendEnterprise,LinearLayout recommendEmpty, ProgressBar pbLoading) {
        this.enterpriseRecommendAdapter = adapter;
        this.rv_company_recommend = rvRecommendEnterprise;
        this.pb_enterprise_recommend = pbLoading;
        this.recommendEmpty = recommendEmpty;
    }

    public void getRecentJobEntryList(LinearLayout ll_notices,MarqueeView marqueeView) {
        // The presenter and its callback are created on the first call only. The layout and
        // marquee captured then receive every later result, even if other views are passed in
        // afterwards.
        if(mNoticesPresenter == null){
            mNoticesPresenter = new NoticesPresenter(new NoticesContact.View() {
                @Override
                public void getRecentJobEntryListSuccess(List<RecentJobEntry> recentJobEntryList) {
                    // A null or empty list hides the strip. Otherwise the strip is shown and each
                    // entry becomes one line, "恭喜 <user> 入职<company>", in the scrolling marquee.
                    if(recentJobEntryList!=null && recentJobEntryList.size()>0){
                        ll_notices.setVisibility(View.VISIBLE);
                        List<String> noticesList = new ArrayList<>();
                        for (int i = 0; i < recentJobEntryList.size(); i++) {
                            RecentJobEntry recentJobEntry = recentJobEntryList.get(i);
                            noticesList.add("恭喜 " + recentJobEntry.getUserName() + " 入职" + recentJobEntry.getEnterpriseName());
                        }
                        marqueeView.startWithList(noticesList);

                    }else {
                        ll_notices.setVisibility(View.GONE);
                    }
                }

                // The loading, tip and error callbacks are left empty, so this request shows no
                // dialog or message.
                @Override
                public void showLoadingDialog(String message) {

                }

                @Override
                public void dismissLoadingDialog() {

                }

                @Override
                public void showTip(String tip) {

                }

                @Override
                public void onError() {

                }
            });
        }

        mNoticesPresenter.getRecentJobEntry();
    }

    /**
     * Each presenter is detached only if it was created, so calling this before any request does
     * nothing.
     */
    public void destroy() {
        if (mEnterpriseRecommendPresenter != null) {
            mEnterpriseRecommendPresenter.detach();
        }

        if(mNoticesPresenter!=null){
            mNoticesPresenter.detach();
        }

        if (mDuibaPresenter != null) {
            mDuibaPresenter.detach();
        }
    }

    public interface OnGetUserInfoListener {
        void onGetUserInfo(UserInfoV2 userInfo);
    }

    public interface OnJobFilterListener{
        void onJobFilterClick();

        void onSalaryWelfareFilterClick();

        void onSortFilter();
    }
}
