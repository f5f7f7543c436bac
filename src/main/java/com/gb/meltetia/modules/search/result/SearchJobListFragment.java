/*
 * Shows a paged list of jobs matching a keyword and several filters, which the user changes from a
 * search bar and four filter bars. Each filter change stores the chosen tags in a field, rebuilds
 * the request fields, resets paging and reloads. getJobList sends the keyword, city code, salary,
 * sort and the two multi-value maps to the presenter, whose callback getJobsSuccess feeds the
 * adapter. The selected-tag lists are kept so that each popup reopens showing the previous choice.
 */
package com.gb.meltetia.modules.search.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.addressSelector.City;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.gb.meltetia.jobdetails.entity.Job;
import com.gb.meltetia.main.filterdialog.positionfilter.PositionFilterPop;
import com.gb.meltetia.main.filterdialog.salaryWelfare.SalaryWelfareFilterPop;
import com.gb.meltetia.main.filterdialog.sortfilter.SortFilterData;
import com.gb.meltetia.main.filterdialog.sortfilter.SortFilterPop;
import com.gb.meltetia.modules.cityPicker.cityChooser.CityChooseFragment;
import com.gb.meltetia.modules.cityPicker.cityChooser.OnCitySelectedListener;
import com.gb.meltetia.modules.job.JobListAdapter;
import com.gb.meltetia.widget.SearchBar;
import com.meltetia.commonlibrary.entity.UserInfo;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class SearchJobListFragment extends BaseListFragment<JobListAdapter, SearchJobListContact.Presenter> implements SearchJobListContact.View {


    @BindView(R.id.searchBar)
    SearchBar searchBar;

    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    //排序筛选器
    private SortFilterPop mSortFilterPop;
    //排序已选数据
    private SortFilterData mSelectedSortType;
    //职位筛选器
    private PositionFilterPop mPositionFilterPop;
    //职位已选数据
    private List<BaseFlexboxTag> mPositionSelectedList;
    //薪资筛选器
    private SalaryWelfareFilterPop salaryWelfareFilterPop;
    private List<BaseFlexboxTag> mSalarySelectedList;//薪资已选数据
    private List<BaseFlexboxTag> mWelfareSelectedList;//福利已选数据

    private String mKeyword = "";
    private String mCityName = "东莞市";//城市筛选
    /**
     * Stays null until a city is picked, so the first requests carry no city code.
     */
    private String mCityCode = null;//城市筛选
    private UserInfo mUserInfo;
    private List<String> mJobTypeList=null;

    /**
     * Keys are compared by identity, so several entries under the same key text can coexist; this
     * map holds one entry per selected position tag.
     */
    private IdentityHashMap<String, String> jobTypeMap = new IdentityHashMap();//职位筛选 请求数据
    private String salaryFilter=null;//薪资筛选
    private IdentityHashMap<String, String> welfareMap = new IdentityHashMap();//福利筛选请求数据
    private String sortType;//排序

    public void putJobFilter(String jobType) {
        // Each call makes a new String key, so repeated calls add entries instead of replacing
        // one: confirming tags A and B leaves two entries, both keyed "jobType", with values A and
        // B.
        jobTypeMap.put(new String("jobType"),jobType);
    }
    public void resetJobFilter( ){
        jobTypeMap.clear();
    }

    public void setSalaryFilter(String salaryFilter) {
        this.salaryFilter = salaryFilter;
    }

    public void resetWelfareFilter() {
        welfareMap.clear();
    }
    public void putWelfareFilter(String benefit) {
        welfareMap.put(new String("benifit"),benefit);
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(searchBar).statusBarColor(R.color.white).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_job_list_fragment;
    }

    @Override
    protected JobListAdapter getAdapter() {
        return new JobListAdapter();
    }

    @Override
    protected SearchJobListContact.Presenter createPresenter() {
        return new SearchJobListPresenter(this);
    }

    @Override
    public void init(View root, Bundle savedInstanceState) {
        super.init(root, savedInstanceState);
        // Arguments are read before getListData so the first request already carries the keyword
        // and any job types; both factory methods set arguments, so getArguments is not null here.
        mKeyword = getArguments().getString("keyword", "");
        mJobTypeList=getArguments().getStringArrayList("jobTypes");
        // A null or empty list leaves the job-type map empty, which means no position filter.
        if (mJobTypeList!=null&&mJobTypeList.size()>0){
            for (int i=0;i<mJobTypeList.size();i++){
                putJobFilter(mJobTypeList.get(i));
            }
        }
        initView();
        getListData();

        if (!StringUtils.isEmpty(mKeyword)){
            searchBar.setSearchContent(mKeyword);
        }
        searchBar.setOnSearchListener(new SearchBar.OnSearchListener() {
            @Override
            public void onSearch(String searchValue) {
                // An empty search is ignored, so the current list and keyword stay as they were.
                if (StringUtils.isEmpty(searchValue)){
                    return;
                }
                // Paging is reset before the request so the new keyword's results start from the
                // first page rather than appending to the old list.
                resetPage();
                mKeyword=searchValue;
                getJobList();
            }
        });
        searchBar.setOnSearchBarClickListener(new SearchBar.OnSearchBarClickListener() {
            @Override
            public void onSearchClick() {
                searchBar.setCanEditable(true);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // The decoration is added only when none exists, so running initView again does not stack
        // extra spacing.
        if(recyclerView.getItemDecorationCount()==0){
            recyclerView.addItemDecoration(new SpacesItemDecoration(8,8));

        }
    }

    @Override
    public void getListData() {
        super.getListData();
        getJobList();
    }

    /**
     * 获取职位列表
     */
    public void getJobList() {
        // Always asks for pages of 10; the city is sent as its code, not its name.
        Presenter.getJobs(2, mKeyword, mCityCode,salaryFilter,sortType,jobTypeMap, welfareMap,mPageIndex,10);
    }

    /**
     * 获取职位列表 结果
     */
    @Override
    public void getJobsSuccess(List<Job> jobs, boolean hasNextPage) {
        // The loading dialog is switched off first, and setDataAuto then uses hasNextPage to
        // decide whether more pages can load.
        setIfNeedShowLoadingDialog(false);
        setDataAuto(jobs,hasNextPage);

    }
    /**
     * 修改地点
     */
    @OnClick(R.id.ll_area)
    public void click2CityChoose(View view) {
        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), CityChooseFragment.newInstance(new OnCitySelectedListener() {
            @Override
            public void onCitySelected(City city) {
                // A null city means nothing was chosen, so the label and filters stay unchanged
                // and no reload happens.
                if(city==null){
                    return;
                }
                tvArea.setText(city.getName());
                mCityCode = city.getCode();
                mCityName = city.getName();
                setIfNeedShowLoadingDialog(true);
                resetPage();
                getListData();
            }
        }), android.R.id.content);
    }
    /**
     * 职位筛选
     */
    @OnClick(R.id.ll_position)
    public void click2PositionFilter(View view) {
        // The popup is built once and reused; setSelectedData restores the tags last confirmed, or
        // none after a reset.
        if (mPositionFilterPop == null) {
            mPositionFilterPop = new PositionFilterPop(mContext, true);
        }
        mPositionFilterPop.setSelectedData(mPositionSelectedList);
        mPositionFilterPop.bindImmersionBar(mImmersionBar);
        mPositionFilterPop.showPopupWindow();
        mPositionFilterPop.setOnFilterListener(new PositionFilterPop.OnFilterListener() {
            @Override
            public void onFilterReset() {
                // Clearing both the saved tags and the request map keeps the popup and the next
                // request in step.
                mPositionSelectedList = null;
                resetPage();
                setIfNeedShowLoadingDialog(true);
                resetJobFilter();
                getListData();
            }

            @Override
            public void onFilterConfirm(List<BaseFlexboxTag> data) {
                mPositionSelectedList = data;
                setIfNeedShowLoadingDialog(true);
                resetPage();
                // The map is cleared before refilling, so only the tags just confirmed are sent;
                // data is assumed to be non-null here.
                resetJobFilter();
                for (int i=0;i<data.size();i++){
                    putJobFilter(data.get(i).getTagNo());
                    LogUtils.d("putJobFilter:"+data.get(i).getTagNo());
                }

                getListData();
            }
        });
    }
    /**
     * 薪资福利筛选
     */
    @OnClick(R.id.ll_salary)
    public void click2SalaryWelfareFilter(View view) {
        // Like the position popup, this one is created once and reused with the last salary and
        // welfare choices.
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
                setIfNeedShowLoadingDialog(true);
                setSalaryFilter(null);
                resetWelfareFilter();
                getListData();
            }

            @Override
            public void onFilterConfirm(List<BaseFlexboxTag> salaryList, List<BaseFlexboxTag> welfareList) {
                mSalarySelectedList = salaryList;
                mWelfareSelectedList = welfareList;
                setIfNeedShowLoadingDialog(true);
                resetPage();
                // A single salary tag becomes the salary filter; a null or empty list clears it.
                if(salaryList!=null&&salaryList.size()!=0){
                    if (salaryList.size()==1){
                        setSalaryFilter(salaryList.get(0).getTagNo());
                    }
                }else{
                    setSalaryFilter(null);
                }

                // Welfare tags replace the previous ones: the map is always cleared, then refilled
                // with one entry per tag.
                if(welfareList!=null&&welfareList.size()!=0){
                    resetWelfareFilter();
                    for (int i=0;i<welfareList.size();i++){
                        putWelfareFilter(welfareList.get(i).getTagNo());
                    }
                }else{
                    resetWelfareFilter();
                }

                getListData();
            }
        });
    }
    /**
     * 排序筛选
     */
    @OnClick(R.id.ll_sort)
    public void click2Sort(View view) {
        // Unlike the other popups, a new sort popup is made on each click, with the stored sort
        // passed in so the last choice shows as selected.
        mSortFilterPop = new SortFilterPop(mContext, true);
        mSortFilterPop.setCurrentSelected(mSelectedSortType);
        mSortFilterPop.bindImmersionBar(mImmersionBar);
        mSortFilterPop.setOnSortFilterListener(new SortFilterPop.OnSortFilterListener() {
            @Override
            public void onSortFilter(SortFilterData data) {
                setIfNeedShowLoadingDialog(true);
                resetPage();
                mSelectedSortType = data;
                setSortType(data.getNo());
                // An empty sort number stands for the default order, so the bar then goes back to
                // its default label instead of showing the option name.
                tv_sort.setText(TextUtils.isEmpty(data.getNo()) ? "排序" : data.getName());
                getJobList();
            }
        });
        mSortFilterPop.showPopupWindow();
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        final Job item = (Job)adapter.getItem(position);
        // A null item means the position held no job, so no details screen is opened.
        if(item==null){
            return;
        }
        JobDetailsActivity.start(mContext, item.getJobId(), item.getPublisherId());
    }

    public static SearchJobListFragment newInstance(String keyword){
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        SearchJobListFragment searchJobListFragment = new SearchJobListFragment();
        searchJobListFragment.setArguments(bundle);
        return searchJobListFragment;
    }

    public static SearchJobListFragment newInstance(List<String> jobTypes){
        Bundle bundle = new Bundle();
        // The list must be an ArrayList or null, otherwise this cast throws ClassCastException.
        bundle.putStringArrayList("jobTypes",(ArrayList<String>)jobTypes);
        SearchJobListFragment searchJobListFragment = new SearchJobListFragment();
        searchJobListFragment.setArguments(bundle);
        return searchJobListFragment;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each popup is dismissed only if it was ever opened, since all three start out null.
        if(mSortFilterPop!=null){
            mSortFilterPop.dismiss();
        }
        if(mPositionFilterPop!=null){
            mPositionFilterPop.dismiss();
        }
        if(salaryWelfareFilterPop!=null){
            salaryWelfareFilterPop.dismiss();
        }
    }
}
