/*
 * Shows the paged withdrawal history list on top of BaseListFragment, which supplies the recycler
 * view, page index, page size and setDataAuto. Loading starts 300 ms after init through an Rx
 * timer. getListData then asks the presenter for status "all", and the presenter calls back
 * getListSuccess, which hands the page to setDataAuto.
 */
package com.gb.meltetia.wallet.withdraw.withdrawHistory;

import android.os.Bundle;
import android.view.View;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WithdrawHistoryListFragment extends BaseListFragment<WithdrawHistoryListAdapter, WithdrawHistoryListContact.Presenter>
        implements WithdrawHistoryListContact.View {
    /**
     * Keeps the delayed first-load timer so onDestroy can dispose it.
     */
    private Disposable subscribe;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(true, 0.2F)
                .init();
    }

    @Override
    protected WithdrawHistoryListAdapter getAdapter() {
        return new WithdrawHistoryListAdapter();
    }

    @Override
    protected WithdrawHistoryListContact.Presenter createPresenter() {
        return new WithdrawHistoryListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_withdraw_history_list_fragment;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        initView();
        // The first request waits 300 ms after init. The timer emits once, so getListData runs a
        // single time from here, and later pages come through BaseListFragment.
        subscribe = Observable.timer(300, TimeUnit.MILLISECONDS).compose(RxSchedulers.compose()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                getListData();
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        // Adding the spacing decoration only when none is present keeps the gaps from doubling if
        // initView runs more than once on the same recycler view.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(1, 8));
        }

    }

    @Override
    public void getListData() {
        super.getListData();
        // The status is always "all". mPageIndex and mPageSize come from BaseListFragment.
        Presenter.getList("all", mPageIndex, mPageSize);
    }

    @Override
    public void getListSuccess(List<WithdrawHistoryItemData> withdrawHistoryItemDataList, boolean hasNextPage) {
        setDataAuto(withdrawHistoryItemDataList, hasNextPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscribe.dispose();
    }

    public static WithdrawHistoryListFragment newInstance() {
        Bundle args = new Bundle();
        WithdrawHistoryListFragment fragment = new WithdrawHistoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
