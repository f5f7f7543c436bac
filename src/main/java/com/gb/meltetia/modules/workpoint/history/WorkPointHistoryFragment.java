/*
 * Shows the work-point history as a paged list built on BaseListFragment, which supplies the
 * recycler view, page index and size, and setDataAuto. init sets up the view and requests the
 * first page. Each getListData call asks the presenter for page mPageIndex of size mPageSize. The
 * result is passed straight to setDataAuto together with its has-next-page flag.
 */
package com.gb.meltetia.modules.workpoint.history;

import android.os.Bundle;
import android.view.View;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;

import java.util.List;

public class WorkPointHistoryFragment extends BaseListFragment<WorkPointHistoryAdapter, WorkPointHistoryContact.Presenter>
        implements WorkPointHistoryContact.View {

    @Override
    protected WorkPointHistoryAdapter getAdapter() {
        return new WorkPointHistoryAdapter();
    }

    public static WorkPointHistoryFragment newInstance() {
        Bundle args = new Bundle();
        WorkPointHistoryFragment fragment = new WorkPointHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workpoint_history;
    }

    @Override
    protected WorkPointHistoryContact.Presenter createPresenter() {
        return new WorkPointHistoryPresenter(this);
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
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, 8));
    }

    @Override
    public void getListData() {
        // The base class's getListData runs before the request is sent.
        super.getListData();
        Presenter.getWorkPointHistory(mPageIndex, mPageSize);
    }

    @Override
    public void getWorkPointHistorySuccess(List<WorkPointHistoryData> bean, boolean hasNextPage) {
        // The list can be null, with hasNextPage false, when the response carried no list.
        setDataAuto(bean, hasNextPage);
    }
}
