/*
 * Shows the user's leave records as a paged list and decides whether the title bar offers a new
 * application. The leave status passed in through the arguments controls the right-hand title
 * action, and tapping an item opens that record's detail screen. On each RefreshEvent from the
 * RxBus, it reloads the list and asks a separate LeavePresenter for a fresh status, which replaces
 * the stored one. The RxBus registration made in init is matched by the unregister in onDestroy,
 * which also closes the dialog and detaches the extra presenter.
 */
package com.gb.meltetia.main.mine.leave.ui.list;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.main.mine.leave.RefreshEvent;
import com.gb.meltetia.main.mine.leave.entity.CheckLeaveBean;
import com.gb.meltetia.main.mine.leave.entity.LeaveOfficeBean;
import com.gb.meltetia.main.mine.leave.ui.LeaveContact;
import com.gb.meltetia.main.mine.leave.ui.LeavePresenter;
import com.gb.meltetia.main.mine.leave.ui.applyLeave.ApplyLeaveActivity;
import com.gb.meltetia.main.mine.leave.ui.detail.LeaveDetailActivity;
import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;
import com.meltetia.commonlibrary.view.TitleBar;
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;
import com.threshold.rxbus2.RxBus;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import java.util.List;

/**
 * 离职记录
 */
public class LeaveListFragment extends BaseListFragment<LeaveListAdapter, LeaveListContact.Presenter>
        implements LeaveListContact.View {

    /**
     * Separate from the list presenter; it is created only when a refresh event arrives, and it is
     * replaced on each event.
     */
    private LeavePresenter mLeavePresenter;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private TipConfirmDialog mTipConfirmDialog;
    /**
     * Read from the "data" argument that newInstance sets; initView calls its methods directly, so
     * the fragment must be created through newInstance.
     */
    private CheckLeaveBean mLeaveStatus;

    @Override
    protected LeaveListAdapter getAdapter() {
        return new LeaveListAdapter();
    }

    @Override
    protected LeaveListContact.Presenter createPresenter() {
        return new LeaveListPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // Registering here lets onHandRefreshList receive events; onDestroy undoes it.
        RxBus.getDefault().register(this);
        mLeaveStatus = getArguments().getParcelable("data");
        initView();
        // The first page loads only after the status is read and the views are set up.
        getListData();
    }

    @Override
    public void initView() {
        super.initView();
        // 设置间距
        setItemDecoration(new SpacesItemDecoration(8, 8));

        // When isExistsAgree is true, the right-hand action is hidden and no click listener is
        // attached.
        if (mLeaveStatus.isExistsAgree()) {
            titleBar.showRightText(false);
        } else {
            titleBar.showRightText(true);
            titleBar.setOnRightClickListener(new TitleBar.OnTvRightClickListener() {
                @Override
                public void onTitleBarTvRightClick() {
                    // The check reads mLeaveStatus on every click, so a status replaced by
                    // updateLeaveStatus takes effect here; the visibility chosen above is not
                    // recomputed.
                    if (mLeaveStatus.isCanSubmitLeaveApply())
                        ApplyLeaveActivity.start(mContext);
                    else
                        mTipConfirmDialog = new TipConfirmDialog(mContext)
                                .setTitle("提示")
                                .setDialogMessage(mLeaveStatus.getExistsPendingMessage())
                                .showCancelButton(false)
                                .build()
                                .showDialog();
                }
            });
        }
    }

    @Override
    public void getListData() {
        super.getListData();
        // mPageIndex and mPageSize are fields of the base list fragment and are passed through as
        // they are.
        Presenter.getLeaveList(mPageIndex, mPageSize);
    }

    @Override
    public void getLeaveListSuccess(List<LeaveOfficeBean> leaveOfficeBeans, boolean hasNextPage) {
        // After an empty or failed body, this receives null and false from the presenter.
        setDataAuto(leaveOfficeBeans, hasNextPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LeaveOfficeBean item = (LeaveOfficeBean) adapter.getItem(position);
        // A null item ends the tap without opening any detail screen.
        if (item == null)
            return;

        LeaveDetailActivity.Companion.start(mContext, item.getId());

    }

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.leave_list_fragment;
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onHandRefreshList(RefreshEvent refreshEvent) {
        if (refreshEvent == null)
            return;
        // Reloads the list and then fetches a new status, so later title-bar clicks use current
        // data.
        onRefresh();
        // 刷新离职申请状态
        updateLeaveStatus();
    }

    private void updateLeaveStatus() {
        // The previous presenter is detached first, so at most one status request stays bound to
        // this fragment.
        if (mLeavePresenter != null)
            mLeavePresenter.detach();
        // Only the status callback does any work; the loading, tip and error callbacks are empty,
        // so a failed status check changes nothing.
        mLeavePresenter = new LeavePresenter(new LeaveContact.View() {
            @Override
            public void checkLeaveStatusSuccess(CheckLeaveBean checkLeaveBean) {
                mLeaveStatus = checkLeaveBean;
            }

            @Override
            public void showLoadingDialog(String msg) {

            }

            @Override
            public void dismissLoadingDialog() {

            }

            @Override
            public void showTip(String msg) {

            }

            @Override
            public void onError() {

            }
        });
        // The status is looked up by the current user number.
        mLeavePresenter.checkLeaveStatus(UserInfoManager.getUserNo());
    }

    public static LeaveListFragment newInstance(CheckLeaveBean checkLeaveBean) {
        Bundle bundle = new Bundle();
        // The status travels as a Parcelable argument, so it is restored along with the fragment's
        // arguments.
        bundle.putParcelable("data", checkLeaveBean);
        LeaveListFragment fragment = new LeaveListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops bus events from reaching the fragment after it is destroyed.
        RxBus.getDefault().unregister(this);
        if (mTipConfirmDialog != null)
            mTipConfirmDialog.dismiss();
        if (mLeavePresenter != null)
            mLeavePresenter.detach();
    }
}
