/*
 * Shows the user's interview list and opens a record's details on tap. init sets up the recycler
 * view and then calls getListData, which asks the presenter to load. The presenter answers through
 * getInterviewListSuccess, which passes the items and the next-page flag to setDataAuto from
 * BaseListFragment. Tapping a row opens JobInterviewDetailsFragment with that row's job id and
 * publisher id.
 */
package com.gb.meltetia.modules.job.jobInterview;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.modules.job.jobInterview.details.JobInterviewDetailsFragment;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;

import java.util.List;

public class JobInterviewListFragment extends BaseListFragment<JobInterviewListAdapter, JobInterviewListContact.Presenter> implements JobInterviewListContact.View {
    @Override
    protected int getLayoutId() {
        return R.layout.job_interview_list_fragment;
    }

    @Override
    protected JobInterviewListAdapter getAdapter() {
        return new JobInterviewListAdapter();
    }

    @Override
    protected JobInterviewListContact.Presenter createPresenter() {
        return new JobInterviewListPresenter(this);
    }

    @Override
    public void init(android.view.View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        initView();
        getListData();
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.addItemDecoration(new SpacesItemDecoration(8,8));
    }

    @Override
    public void getListData() {
        super.getListData();
        // super.getListData runs before the request. Results arrive later through
        // getInterviewListSuccess, not as a return value.
        Presenter.getInterviewList();
    }

    @Override
    public void getInterviewListSuccess(List<JobInterview> list, boolean hasNextPage) {
        // list can be null, with hasNextPage false, when the response or its list was missing;
        // setDataAuto receives it unchanged.
        setDataAuto(list,hasNextPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        super.onItemClick(adapter, view, position);
        JobInterview item = (JobInterview) adapter.getItem(position);
        // getItem can return null for a position outside the data, and the tap is then ignored.
        if(item==null){
            return;
        }
        // Only the job id and publisher id go to the detail screen, which loads the full record
        // itself rather than using this item. The detail fragment is added into R.id.rl_container.
        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(),JobInterviewDetailsFragment.newInstance(item.getJobId(),item.getPublisherId()),R.id.rl_container);
    }

    public static JobInterviewListFragment newInstance() {
        Bundle args = new Bundle();
        JobInterviewListFragment fragment = new JobInterviewListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
