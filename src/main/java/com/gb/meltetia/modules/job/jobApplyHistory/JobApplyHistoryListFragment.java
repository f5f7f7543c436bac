/*
 * Shows one filtered list of job applications inside the history tabs. newInstance stores the
 * JobApplyHistoryType string under "type", and init reads it back. When the tab is first shown to
 * the user, the fragment adds item spacing and asks JobApplyHistoryListPresenter for that type's
 * list. Results go to setDataAuto, and tapping a row opens JobDetailsActivity for its job and
 * publisher.
 */
package com.gb.meltetia.modules.job.jobApplyHistory;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;

import java.util.List;

public class JobApplyHistoryListFragment extends BaseListFragment<JobApplyHistoryListAdapter,
        JobApplyHistoryListContact.Presenter> implements JobApplyHistoryListContact.View {
    private String mListType;

    @Override
    protected JobApplyHistoryListContact.Presenter createPresenter() {
        return new JobApplyHistoryListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_apply_history_list_fragment;
    }

    @Override
    protected JobApplyHistoryListAdapter getAdapter() {
        return new JobApplyHistoryListAdapter();
    }

    @Override
    public boolean isLoadMoreEnable() {
        // Paging by scrolling is disabled; the hasNext flag from the presenter is still handed to
        // setDataAuto.
        return false;
    }

    @Override
    public void init(android.view.View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);

        // getArguments() is non-null only when the fragment came from newInstance; building it
        // another way makes this line throw.
        mListType = getArguments().getString("type");
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initView();
        getListData();
    }

    @Override
    public void initView() {
        super.initView();

        recyclerView.addItemDecoration(new SpacesItemDecoration(8, 8));
    }

    @Override
    public void getListData() {
        super.getListData();

        // The type set by newInstance is sent with the history request as its filter.
        Presenter.getHistoryList(mListType);
    }

    @Override
    public void getHistoryListSuccess(List<JobApplyEntity> jobApplyEntityList, boolean hasNext) {
        setDataAuto(jobApplyEntityList, hasNext);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        super.onItemClick(adapter, view, position);
        JobApplyEntity item = (JobApplyEntity)adapter.getItem(position);
        // A null item ends the click without opening details.
        if (item == null) {
            return;
        }

        JobDetailsActivity.start(mContext, item.getJobId(), item.getPublisherId());
    }

    /**
     * tab fragment
     *
     * @param type
     */
    public static JobApplyHistoryListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);

        JobApplyHistoryListFragment f = new JobApplyHistoryListFragment();
        f.setArguments(args);
        return f;
    }
}
