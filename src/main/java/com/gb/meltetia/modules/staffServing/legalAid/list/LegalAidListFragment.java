/*
 * Lists the user's legal aid requests with paging, and opens the detail or apply screen over it.
 * BaseListFragment supplies the recycler view, the page counters and the list handling. This class
 * requests pages from LegalAidListPresenter and passes the results to setDataAuto. Item taps and
 * the apply button each add a new fragment into rl_container above the list.
 */
package com.gb.meltetia.modules.staffServing.legalAid.list;

import android.os.Bundle;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.modules.staffServing.legalAid.LegalAidData;
import com.gb.meltetia.modules.staffServing.legalAid.applyAid.LegalAidApplyFragment;
import com.gb.meltetia.modules.staffServing.legalAid.details.LegalAidDetailFragment;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;

import java.util.List;

public class LegalAidListFragment extends BaseListFragment<LegalAidListAdapter, LegalAidListContact.Presenter> implements LegalAidListContact.View {

    @Override
    protected LegalAidListAdapter getAdapter() {
        return new LegalAidListAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.legal_aid_list_fragment;
    }

    @Override
    protected LegalAidListContact.Presenter createPresenter() {
        return new LegalAidListPresenter(this);
    }

    @Override
    public void init(android.view.View parent, Bundle savedInstanceState) {
        super.init(parent, savedInstanceState);
        // The first page is requested once during init, after the view setup.
        initView();
        getListData();
    }

    @Override
    public void initView() {
        super.initView();
        // Adds spacing around each row, passing 8 and 8 as given.
        recyclerView.addItemDecoration(new SpacesItemDecoration(8, 8));
    }

    @Override
    public void getListData() {
        super.getListData();
        // The base call runs first. The request then reads the inherited mPageIndex and mPageSize
        // at that moment.
        Presenter.getList(mPageIndex, mPageSize);
    }

    @Override
    public void getListSuccess(List<LegalAidData> list, boolean hasNextPage) {
        // Receives null with false when the presenter got no list.
        setDataAuto(list, hasNextPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        super.onItemClick(adapter, view, position);
        // The adapter yields null for a position with no item. The click is then ignored.
        LegalAidData item = (LegalAidData) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Opens the detail screen for the tapped item's id, which the detail fragment reads back
        // as its guid.
        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), LegalAidDetailFragment.newInstance(item.getId()), R.id.rl_container);
    }


    @OnClick({R.id.tv_apply})
    public void click2ApplyLegalAid(android.view.View view) {
        // Hands this::onRefresh to the apply screen, so that screen can reload this list.
        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), LegalAidApplyFragment.newInstance(this::onRefresh), R.id.rl_container);
    }

    public static LegalAidListFragment newInstance() {
        Bundle args = new Bundle();

        LegalAidListFragment fragment = new LegalAidListFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
