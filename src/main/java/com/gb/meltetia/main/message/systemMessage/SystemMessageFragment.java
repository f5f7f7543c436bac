/*
 * Shows the paged system notice list. Unlike the enterprise list, it loads without a login check.
 * init sets up the list and asks the presenter for the current page. The reply arrives in
 * getSystemMessageSuccess and goes to BaseListFragment's setDataAuto. Tapping a row opens its news
 * page in the in-app web view, addressed by the message id and publisher id.
 */
package com.gb.meltetia.main.message.systemMessage;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.main.message.HeadLineData;
import com.gb.meltetia.main.message.systemMessage.gwyHeadLine.SystemMessageAdapter;
import com.gb.meltetia.web.X5WebActivity;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;

import java.util.List;

public class SystemMessageFragment extends BaseListFragment<SystemMessageAdapter, SystemMessageContact.Presenter>
        implements SystemMessageContact.View{


    @Override
    protected SystemMessageContact.Presenter createPresenter() {
        return new SystemMessagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_message;
    }

    @Override
    protected SystemMessageAdapter getAdapter() {
        return new SystemMessageAdapter();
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
        // Adds the spacing decoration only once, even if initView is called again on the same
        // RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(1, 8));
        }
    }

    @Override
    public void getListData() {
        super.getListData();
        Presenter.getSystemMessage(mPageIndex, mPageSize);
    }

    @Override
    public String getEmptyListTip() {
        // Empty-list message supplied to BaseListFragment for when no notices come back.
        return "暂无通知~";
    }

    @Override
    public void getSystemMessageSuccess(List<HeadLineData> list, boolean hasNextpage) {
        setDataAuto(list, hasNextpage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        super.onItemClick(adapter, view, position);

        HeadLineData data = (HeadLineData) adapter.getItem(position);
        // Ignores taps at positions for which the adapter returns no item.
        if (data == null) return;
        X5WebActivity.start(mContext, "https://api.messages.example/Content/h5/app/news2.html?id=" + data.getMessageId() + "&shopid=" + data.getPublisherId());

    }

    public static SystemMessageFragment newInstance() {
        Bundle args = new Bundle();
        SystemMessageFragment fragment = new SystemMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
