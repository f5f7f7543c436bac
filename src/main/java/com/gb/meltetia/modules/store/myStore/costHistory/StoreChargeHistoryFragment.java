/*
 * Shows a paged list of store charge entries. On init it sets up the list and requests a page
 * through its presenter. The presenter calls back getListSuccess, which passes the entries and the
 * has-next flag to the base list fragment's setDataAuto.
 */
package com.gb.meltetia.modules.store.myStore.costHistory;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;

import java.util.List;

public class StoreChargeHistoryFragment extends BaseListFragment<StoreChargeHistoryAdapter, StoreChargeHistoryContact.Presenter> implements StoreChargeHistoryContact.View {

    @Override
    protected StoreChargeHistoryContact.Presenter createPresenter() {
        return new StoreChargeHistoryPresenter(this);
    }

    @Override
    protected StoreChargeHistoryAdapter getAdapter() {
        return new StoreChargeHistoryAdapter();
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);

        initView();
        getListData();
    }

    @Override
    public void initView() {
        super.initView();

        // The count check keeps a repeated initView call from stacking a second 8-unit spacing
        // decoration on the same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(LinearLayout.VERTICAL, 8));
        }
    }

    @Override
    public void getListData() {
        super.getListData();

        // mPageIndex and mPageSize come from the base class and are read after super.getListData()
        // has run.
        Presenter.getList(mPageIndex, mPageSize);
    }

    @Override
    public void getListSuccess(List<StoreChargeData> data, boolean hasNext) {
        // A null list from the presenter is passed straight through to setDataAuto.
        setDataAuto(data, hasNext);
    }

    public static StoreChargeHistoryFragment newInstance() {
        Bundle args = new Bundle();
        StoreChargeHistoryFragment fragment = new StoreChargeHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_charge_history_fragment;
    }
}
