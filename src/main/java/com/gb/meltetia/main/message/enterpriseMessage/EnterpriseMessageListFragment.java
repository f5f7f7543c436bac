/*
 * Shows the paged enterprise message list to a logged-in user. init reads the cached user and
 * stops if the login check fails. Otherwise it sets up the list and asks the presenter for the
 * current page, using mPageIndex and mPageSize from BaseListFragment. The presenter's reply
 * arrives in getMessageListSuccess and goes to setDataAuto. Tapping a row opens the message's H5
 * page in the in-app web view, addressed by publisher id, message id and the user number read at
 * init.
 */
package com.gb.meltetia.main.message.enterpriseMessage;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.util.LoginManager;
import com.gb.meltetia.web.X5WebActivity;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;

import java.util.List;

/**
 * 企业通知 列表
 */

public class EnterpriseMessageListFragment extends BaseListFragment<EnterpriseMessageListAdapter, EnterpriseMessageListContact.Presenter> implements EnterpriseMessageListContact.View {

    /**
     * Set in init before the login check; rows only load after that check passes, and onItemClick
     * reads the user number from it.
     */
    private UserInfoV2 mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.message_enterprise_list_fragment;
    }

    @Override
    protected EnterpriseMessageListAdapter getAdapter() {
        return new EnterpriseMessageListAdapter();
    }

    @Override
    protected EnterpriseMessageListContact.Presenter createPresenter() {
        return new EnterpriseMessageListPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        mUserInfo = UserInfoManager.getUserInfo();
        // When the login check fails, neither the list view nor the first page is set up, so the
        // list stays empty.
        if (!LoginManager.checkIsLogin(mContext, mUserInfo)) {
            return;
        }
        initView();
        getListData();
    }

    @Override
    public void initView() {
        super.initView();
        // Guards against stacking a second spacing decoration if initView runs again on the same
        // RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(1, 8));
        }
    }

    @Override
    public void getListData() {
        super.getListData();
        this.Presenter.getMessageList(mPageIndex, mPageSize);
    }

    @Override
    public void getMessageListSuccess(List<EnterpriseMessageData> list, boolean hasNextpage) {
        setDataAuto(list, hasNextpage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        super.onItemClick(adapter, view, position);
        EnterpriseMessageData item = (EnterpriseMessageData) adapter.getItem(position);
        if (item == null) return;
        String url = "https://api.messages.example/Content/h5/index.html?shopid=" +
                item.getPublisherId() + "&id=" + item.getMessageId() +
                "&userid=" + mUserInfo.getUserNo();

        X5WebActivity.start(mContext, url);
    }

    public static EnterpriseMessageListFragment newInstance() {
        Bundle args = new Bundle();
        EnterpriseMessageListFragment fragment = new EnterpriseMessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
