/*
 * Shows a paged list of bonus history records, with or without a title bar. newInstance stores the
 * title-bar flag in the arguments. init reads that flag, sets up the views, then asks the
 * presenter for the current page. The presenter's result comes back through getListSuccess and is
 * handed to the base list's setDataAuto.
 */
package com.gb.meltetia.wallet.eventBonusHistory;

import android.os.Bundle;

import butterknife.BindView;

import com.gb.meltetia.framework.BaseListFragment;
import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;
import com.meltetia.commonlibrary.view.TitleBar;

import java.util.List;

/**
 * 赛事奖金明细列表
 */
public class EventBonusHistoryListFragment extends BaseListFragment<EventBonusHistoryListAdapter, EventBonusHistoryListContact.Presenter>
        implements EventBonusHistoryListContact.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private boolean mShowTitleBar = false;

    /**
     * Create instances through this factory, because init reads the flag from getArguments().
     */
    public static EventBonusHistoryListFragment newInstance(boolean showTitleBar) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("showTitleBar", showTitleBar);
        EventBonusHistoryListFragment fragment = new EventBonusHistoryListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected EventBonusHistoryListAdapter getAdapter() {
        return new EventBonusHistoryListAdapter();
    }

    @Override
    protected EventBonusHistoryListContact.Presenter createPresenter() {
        return new EventBonusHistoryListPresenter(this);
    }

    @Override
    public void init(android.view.View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        // Must run before initView, which uses this flag to show or hide the title bar; the value
        // defaults to false when the key is absent.
        mShowTitleBar = getArguments().getBoolean("showTitleBar", false);
        initView();
        getListData();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setVisibility(mShowTitleBar ? android.view.View.VISIBLE : android.view.View.GONE);
        setItemDecoration(new SpacesItemDecoration(1, 8));
    }

    @Override
    public void getListData() {
        super.getListData();
        // The page index and size are inherited from the base list fragment; the presenter answers
        // asynchronously through getListSuccess.
        Presenter.getList(mPageIndex, mPageSize);
    }

    @Override
    public void getListSuccess(List<EventBonusHistoryData> list, boolean isHasNextPage) {
        setDataAuto(list,isHasNextPage);
    }

    @Override
    protected int getLayoutId() {
        // Fully qualified so it uses the app module's R, because the imported R is the common
        // library's.
        return com.gb.meltetia.R.layout.wallet_funds_history_list_fragment;
    }

    @Override
    public String getEmptyListTip() {
        return "暂无资金明细记录~";
    }
}
