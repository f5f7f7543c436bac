/*
 * Shows headlines as a paged list to a logged-in user and opens a tapped headline as a web page.
 * init checks login first, then sets up the list and asks the presenter for a page. The presenter
 * answers through getHeadLinesListSuccess, which hands the result to the base list class.
 * mPageIndex and mPageSize come from BaseListFragment.
 */
package com.gb.meltetia.main.message.systemMessage.gwyHeadLine;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.main.message.HeadLineData;
import com.gb.meltetia.util.LoginManager;
import com.gb.meltetia.web.X5WebActivity;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;

import java.util.List;

public class GwyHeadLineListFragment extends BaseListFragment<SystemMessageAdapter, GwyHeadLineListContact.Presenter> implements GwyHeadLineListContact.View {
    private UserInfoV2 mLoginUserInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.gwy_head_line_list_fragment;
    }

    @Override
    protected SystemMessageAdapter getAdapter() {
        return new SystemMessageAdapter();
    }

    @Override
    protected GwyHeadLineListContact.Presenter createPresenter() {
        return new GwyHeadLineListPresenter(this);
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        mLoginUserInfo = UserInfoManager.getUserInfo();
        // When LoginManager.checkIsLogin returns false, init stops here, so the list gets no
        // decoration and no data is requested.
        if (!LoginManager.checkIsLogin(mContext, mLoginUserInfo)) return;
        initView();
        getListData();
    }

    @Override
    public void initView() {
        super.initView();
        // The count check stops repeated initView calls from stacking more than one spacing
        // decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(1, 8));
        }
    }

    @Override
    public void getListData() {
        super.getListData();
        Presenter.getHeadLinesList(mPageIndex, mPageSize);
    }

    @Override
    public void getHeadLinesListSuccess(List<HeadLineData> list, boolean haveNextPage) {
        // Paging and adapter updates are left to the base class's setDataAuto, including the null
        // list the presenter sends on an empty reply.
        setDataAuto(list, haveNextPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        HeadLineData item = (HeadLineData) adapter.getItem(position);
        // Positions with no item return here, so no page address is built from a null item.
        if (item == null) return;
        // The page address carries the headline's message id as the id parameter and its publisher
        // id as shopid.
        String url = "https://api.news.example/Content/h5/app/news2.html?id=" + item.getMessageId() + "&shopid=" + item.getPublisherId();

        X5WebActivity.start(mContext, url);
    }

    public static GwyHeadLineListFragment newInstance() {
        Bundle args = new Bundle();
        GwyHeadLineListFragment fragment = new GwyHeadLineListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
