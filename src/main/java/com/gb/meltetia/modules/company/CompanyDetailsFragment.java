/*
 * Company detail screen built on BaseListFragment: a header view shows the company details, and
 * the list below pages through the company's jobs with JobListAdapter. The company id comes from
 * the arguments set by newInstance. initView asks the presenter for the company info and a page of
 * jobs, and the results come back through getCompanyInfo and getJobListByCompanySuccess. onRefresh
 * also reloads the header info, and the swipe-refresh spinner stands in for a loading dialog.
 */
package com.gb.meltetia.modules.company;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.gb.meltetia.jobdetails.entity.Job;
import com.gb.meltetia.modules.job.JobListAdapter;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;

import java.util.List;
import java.util.Objects;

public class CompanyDetailsFragment extends BaseListFragment<JobListAdapter, CompanyDetailsContact.Presenter> implements CompanyDetailsContact.View {
    private String mCurCompanyId;

    private CompanyDetailsHeader companyDetailsHeader;

    @Override
    protected JobListAdapter getAdapter() {
        return new JobListAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_details;
    }

    @Override
    protected CompanyDetailsContact.Presenter createPresenter() {
        return new CompanyDetailsPresenter(this);
    }

    @Override
    public void init(View view, @Nullable Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // requireNonNull throws when the fragment was created without the arguments newInstance
        // sets, and a missing key gives an empty id.
        mCurCompanyId = Objects.requireNonNull(getArguments()).getString("companyId", "");

        initView();
    }

    @Override
    public void initView() {
        super.initView();

        Presenter.getCompanyInfo(mCurCompanyId, true, false);

        // The count checks keep a repeated initView from adding a second decoration or a second
        // header.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(1));
        }
        companyDetailsHeader = new CompanyDetailsHeader(mContext);
        if (mAdapter.getHeaderLayoutCount() == 0) {
            mAdapter.addHeaderView(companyDetailsHeader);
        }

        getListData();
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Loading is shown with the swipe-refresh spinner instead of a dialog, and
        // dismissLoadingDialog stops it.
        srl.setRefreshing(true);
    }

    @Override
    public void dismissLoadingDialog() {
        srl.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        Presenter.getCompanyInfo(mCurCompanyId, true, false);
    }

    @Override
    public void getListData() {
        super.getListData();
        Presenter.getJobListByCompany(mCurCompanyId, mPageIndex, mPageSize);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Job item = (Job) adapter.getItem(position);
        // A position with no item is ignored. Otherwise both the job id and its publisher id go to
        // the detail screen.
        if (item == null) {
            return;
        }
        JobDetailsActivity.start(mContext, item.getJobId(), item.getPublisherId());
    }

    @Override
    public void getCompanyInfo(CompanyDetails details) {
        // When no header exists yet, the details are not shown.
        if (companyDetailsHeader != null) {
            companyDetailsHeader.setDetails(mContext, details);
        }
    }

    @Override
    public void getJobListByCompanySuccess(List<Job> list, boolean isLastPage) {
        setDataAuto(list, isLastPage);
    }

    public static CompanyDetailsFragment newInstance(String companyId) {
        Bundle args = new Bundle();
        args.putString("companyId", companyId);
        CompanyDetailsFragment fragment = new CompanyDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
