/*
 * Shows the user's saved jobs in a list and lets them open a job, delete one entry, or clear every
 * entry after confirming in a dialog. User actions go to the presenter, which answers through the
 * View callbacks. Those callbacks hide the loading dialog, update the adapter, and show the title
 * bar's clear button only while the list has items. The fragment also listens on RxBus for
 * NotifyJobCollectionRefreshEvent and reloads when it arrives. It registers in init and
 * unregisters in onDestroy.
 */
package com.gb.meltetia.modules.job.jobCollection;

import android.os.Bundle;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;
import com.meltetia.commonlibrary.view.TitleBar;
import com.meltetia.commonlibrary.view.dialog.ConfirmDialog;
import com.threshold.rxbus2.RxBus;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import java.util.List;

public class JobCollectionListFragment extends BaseListFragment<JobCollectionListAdapter, JobCollectionListContact.Presenter> implements JobCollectionListContact.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Kept as a field so onDestroy can dismiss the dialog if it is still showing.
     */
    private ConfirmDialog mConfirmDialog;

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.job_collection_list_fragment;
    }

    @Override
    protected JobCollectionListAdapter getAdapter() {
        return new JobCollectionListAdapter();
    }

    @Override
    protected JobCollectionListContact.Presenter createPresenter() {
        return new JobCollectionListPresenter(this);
    }

    @Override
    public void init(android.view.View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        // Registered before the first load, so refresh events posted from other screens reach this
        // fragment until onDestroy.
        RxBus.getDefault().register(this);
        initView();
        getListData();
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.addItemDecoration(new SpacesItemDecoration(8, 8));
        titleBar.setOnRightClickListener(new TitleBar.OnTvRightClickListener() {
            @Override
            public void onTitleBarTvRightClick() {
                // The dialog asks whether to clear all saved jobs; only on confirm does it show
                // the loading dialog and ask the presenter to clear.
                mConfirmDialog = new ConfirmDialog(mContext, "提示", "您确定要清空所有职位信息吗？", () -> {
                    setIfNeedShowLoadingDialog(true);
                    Presenter.clearCollection();
                });
                mConfirmDialog.show();
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            JobCollection item = (JobCollection) adapter.getItem(position);
            if (item == null) {
                return;
            }
            // The adapter registered child clicks for these two ids only. tv_delete sends the
            // entry id for deletion, and rl_content opens the job details with the job and
            // publisher ids.
            if (view.getId() == com.gb.meltetia.R.id.tv_delete) {
                setIfNeedShowLoadingDialog(true);
                Presenter.deleteACollection(item.getId());
            } else if (view.getId() == com.gb.meltetia.R.id.rl_content) {
                JobDetailsActivity.start(mContext, item.getJobId(), item.getPublisherId());
            }
        });
    }

    @Override
    public void deleteACollectionSuccess(String id) {
        setIfNeedShowLoadingDialog(false);
        if (mAdapter != null) {
            mAdapter.removeOne(id);
        }
        // After the local removal, the empty state and the clear button are worked out again from
        // the remaining adapter data instead of reloading from the server.
        checkEmpty();
        checkIsEmpty4ShowClearButton();
    }

    @Override
    public void clearCollectionSuccess() {
        setIfNeedShowLoadingDialog(false);
        // Hands the base list a null list with no next page, which shows the cleared state without
        // a new request.
        setDataAuto(null, false);
        checkIsEmpty4ShowClearButton();
    }

    @Override
    public boolean isLoadMoreEnable() {
        return false;
    }

    /**
     * The right text of the title bar opens the clear dialog, so it is shown only while the
     * adapter holds at least one item.
     */
    private void checkIsEmpty4ShowClearButton() {
        if (mAdapter.getData().size() == 0) {
            titleBar.showRightText(false);
        } else {
            titleBar.showRightText(true);
        }
    }

    @Override
    public void getListData() {
        // Runs the base setup first, then requests the list; the result comes back in
        // getCollectionListSuccess.
        super.getListData();
        Presenter.getCollectionList();
    }

    @Override
    public void getCollectionListSuccess(List<JobCollection> list, boolean hasNext) {
        setDataAuto(list, hasNext);
        checkIsEmpty4ShowClearButton();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // A click on the whole row opens the same details screen as a click on rl_content.
        super.onItemClick(adapter, view, position);
        JobCollection item = (JobCollection) adapter.getItem(position);
        if (item == null) {
            return;
        }
        JobDetailsActivity.start(mContext, item.getJobId(), item.getPublisherId());
    }


    /**
     * RxBus 监听职位收藏列表刷新
     *
     * @param event refresh event
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onHandNotifyJobCollectionRefreshEvent(NotifyJobCollectionRefreshEvent event) {
        // Reloads through the base list's refresh path, so changes made on other screens show up
        // once the event is posted.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops bus events from reaching a destroyed fragment, and dismissing the
        // dialog keeps it from being left on screen.
        super.onDestroy();
        RxBus.getDefault().unregister(this);
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
        }
    }

    public static JobCollectionListFragment newInstance() {
        // Passes an empty argument Bundle; this fragment reads no arguments.
        Bundle args = new Bundle();
        JobCollectionListFragment fragment = new JobCollectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
