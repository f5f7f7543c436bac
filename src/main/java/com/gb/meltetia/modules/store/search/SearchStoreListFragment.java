/*
 * Searches stores by keyword and lists the matches page by page, reusing the store list presenter
 * and adapter. A search from the search bar stores the keyword and calls onRefresh. getListData
 * sends that keyword with the current page, and results come back through getStoreListSuccess into
 * setDataAuto. Tapping a store opens ScorePayActivity for that store's shop id.
 */
package com.gb.meltetia.modules.store.search;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.modules.store.StoreInfo;
import com.gb.meltetia.modules.store.storelist.StoreListAdapter;
import com.gb.meltetia.modules.store.storelist.StoreListContact;
import com.gb.meltetia.modules.store.storelist.StoreListPresenter;
import com.gb.meltetia.modules.workpoint.workpointPay.ScorePayActivity;
import com.gb.meltetia.widget.SearchBar;

import java.util.List;

public class SearchStoreListFragment extends BaseListFragment<StoreListAdapter, StoreListContact.Presenter> implements StoreListContact.View, SearchBar.OnSearchListener {

    @BindView(R.id.searchBar)
    SearchBar searchBar;

    /**
     * The last submitted keyword. It is null until the first search and is sent with every page
     * request, so later pages stay within the same search.
     */
    private String mCurKeyword;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Sets a white status bar and makes the search bar the immersion bar's title bar.
        mImmersionBar.statusBarColor(R.color.white)
                .titleBar(searchBar).init();
    }

    @Override
    protected StoreListAdapter getAdapter() {
        return new StoreListAdapter();
    }

    @Override
    protected StoreListContact.Presenter createPresenter() {
        return new StoreListPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);

        // Registering the listener here routes each search to onSearch.
        searchBar.setOnSearchListener(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void getListData() {
        super.getListData();

        // Only the keyword and paging are set; the six other filter arguments are passed as null.
        Presenter.getStoreList(null, null, null, null, null, null, mCurKeyword, mPageIndex, mPageSize);
    }

    @Override
    public void getStoreListSuccess(List<StoreInfo> data, boolean hasNext) {
        setDataAuto(data, hasNext);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        StoreInfo item = (StoreInfo) adapter.getItem(position);
        // A position with no item is ignored.
        if (item == null) {
            return;
        }
        ScorePayActivity.start(mContext, item.getShopId());
    }

    @Override
    public void onSearch(String keyword) {
        mCurKeyword = keyword;
        // The keyword is stored before onRefresh, so the reload that follows sends the new
        // keyword.
        onRefresh();
    }

    public static SearchStoreListFragment newInstance() {
        Bundle args = new Bundle();
        SearchStoreListFragment fragment = new SearchStoreListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_list_search_result;
    }
}
