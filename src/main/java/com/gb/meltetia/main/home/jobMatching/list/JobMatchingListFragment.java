/*
 * Paged list of the user's job-matching history. BaseListFragment supplies the RecyclerView, the
 * adapter and the paging fields, and this class asks JobMatchingHistoryPresenter for pages and
 * passes the results to setDataAuto. It is subscribed to RxBus from init until onDestroy. A
 * status-change event updates one row in place, and a refresh event reloads the list. Tapping a
 * row opens its detail fragment from the bottom.
 */
package com.gb.meltetia.main.home.jobMatching.list;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.main.home.jobMatching.JobMatchingData;
import com.gb.meltetia.main.home.jobMatching.JobMatchingStatusChangedEvent;
import com.gb.meltetia.main.home.jobMatching.NotifyJobMatchingListRefreshEvent;
import com.gb.meltetia.main.home.jobMatching.detail.JobMatchingDetailFragment;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;
import com.threshold.rxbus2.RxBus;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import java.util.List;

/**
 * 求职意向记录
 */
public class JobMatchingListFragment extends BaseListFragment<JobMatchingListAdapter, JobMatchingContact.Presenter> implements JobMatchingContact.View {

    @Override
    protected int getLayoutId() {
        return R.layout.job_matching_history_list_fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white).init();
    }

    @Override
    protected JobMatchingListAdapter getAdapter() {
        return new JobMatchingListAdapter();
    }

    @Override
    protected JobMatchingContact.Presenter createPresenter() {
        return new JobMatchingHistoryPresenter(this);
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        // Paired with unregister in onDestroy; without this registration the @RxSubscribe handlers
        // below never fire.
        RxBus.getDefault().register(this);
        initView();
        getListData();
    }

    @Override
    public void initView() {
        super.initView();
        // The check keeps repeated initView calls from stacking a second spacing decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(8, 8));
        }
    }

    @Override
    public void getListData() {
        super.getListData();
        // Uses the current page index and size held by the base class; the presenter answers
        // through getListSuccess.
        Presenter.getList(mPageIndex, mPageSize);
    }

    @Override
    public void getListSuccess(List<JobMatchingData> data, boolean hasNextPage) {
        setDataAuto(data, hasNextPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        JobMatchingData data = (JobMatchingData) adapter.getItem(position);
        // A position with no item is ignored.
        if (data == null) {
            return;
        }

        MyFragmentUtilsWrapper.addDefaultFromBottom(
                getSupportFragmentManager(),
                JobMatchingDetailFragment.newInstance(data.getId()),
                R.id.fl_container
        );
    }


    /***************************** Event **********************************/
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onHandJobMatchingCanceled(JobMatchingStatusChangedEvent event) {
        if (event == null) {
            return;
        }

        // Updates the row in place rather than reloading the list. The cancel screen, for example,
        // sends this event with status 4.
        if (mAdapter != null) {
            mAdapter.changeItemStatus(event.getId(), event.getStatus());
        }
    }

    /***
     * 刷新列表
     * @param event
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onHand2RefreshListEvent(NotifyJobMatchingListRefreshEvent event) {
        if (event == null) {
            return;
        }

        // Paging is reset before loading so that the request uses the reset page index rather than
        // the next one.
        resetPage();
        getListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }


    /***************************** method **********************************/
    public static JobMatchingListFragment newInstance() {
        // The fragment takes no arguments, but an empty Bundle is set anyway.
        Bundle args = new Bundle();
        JobMatchingListFragment fragment = new JobMatchingListFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
