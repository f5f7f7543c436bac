/*
 * Message tab screen with a scrolling ticker of headline titles, pull-to-refresh, and entry points
 * to customer service, system messages and enterprise messages. The fragment is the view for three
 * presenters. MessagePresenter supplies headlines through getHeadLinesListSuccess.
 * UserStatesPresenter's result records whether the user's info is complete, and UserSigPresenter
 * is asked for IM user info. Both extra presenters are created in onFirstUserVisible, so
 * onUserVisible and onRefresh depend on that having run first. Loading is shown with the
 * swipe-refresh spinner instead of a dialog.
 */
package com.gb.meltetia.main.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.userinfo.UserSigContact;
import com.gb.meltetia.commonUI.userinfo.UserSigPresenter;
import com.gb.meltetia.commonUI.userinfo.basic.UserStates;
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesContact;
import com.gb.meltetia.commonUI.userinfo.basic.UserStatesPresenter;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.friend.FriendHostActivity;
import com.gb.meltetia.main.message.enterpriseMessage.EnterpriseMessageActivity;
import com.gb.meltetia.main.message.systemMessage.SystemMessageActivity;
import com.gb.meltetia.main.message.systemMessage.gwyHeadLine.GwyHeadLineActivity;
import com.gb.meltetia.modules.smartCustomer.SmartCustomerServiceActivity;
import com.gb.meltetia.util.LoginManager;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.entity.UserSigInfo;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.TitleBar;
import com.sunfusheng.marqueeview.MarqueeView;
import com.threshold.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment<MessageContact.Presenter> implements MessageContact.View,
        SwipeRefreshLayout.OnRefreshListener, UserStatesContact.View, UserSigContact.View {

    @BindView(com.meltetia.commonlibrary.R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(com.meltetia.commonlibrary.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.ll_login_im_failed)
    LinearLayout llLoginFailed;
    @BindView(com.meltetia.commonlibrary.R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_action)
    TextView tvAction;

    /**
     * Holds the completeness flag from the latest user-states result.
     */
    private boolean mCurIsInfoPerfect;
    private UserStatesPresenter mUserStatesPresenter;
    private UserSigPresenter mUserSigPresenter;
    /**
     * Read once in init from UserInfoManager and passed to the login check.
     */
    private UserInfoV2 mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected MessageContact.Presenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void init(View contentView, Bundle savedInstanceState) {
        super.init(contentView, savedInstanceState);
        // Registration on the default RxBus is paired with the unregister in onDestroy; both must
        // stay so the bus does not keep a destroyed fragment.
        RxBus.getDefault().register(this);
        mUserInfo = UserInfoManager.getUserInfo();
        LoginManager.checkIsLogin(mContext, mUserInfo);
        srl.setOnRefreshListener(this);
        // The title bar's right-hand text opens the friend host screen.
        titleBar.setOnRightClickListener(new TitleBar.OnTvRightClickListener() {
            @Override
            public void onTitleBarTvRightClick() {
                FriendHostActivity.start(mContext);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        switchStatusBarFont(true);


        // Created on first visibility, not in init, so onUserVisible and onRefresh, which call it
        // without a null check, assume this method has already run.
        mUserStatesPresenter = new UserStatesPresenter(this);

        // Always the first page of 20; onRefresh asks for the same page and size.
        Presenter.getHeadLinesList(1, 20);
        mUserStatesPresenter.getUserStates();

        mUserSigPresenter = new UserSigPresenter(this, mContext);
        mUserSigPresenter.getImUserInfo(UserInfoManager.getUserNo());
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        switchStatusBarFont(true);
        mUserStatesPresenter.getUserStates();
    }

    @Override
    public void onPause() {
        super.onPause();
        // MessageFragment_ViewBinding.unbind sets this field to null, hence the check before
        // pausing the ticker.
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the ticker paused in onPause, with the same null guard.
        if (marqueeView != null) {
            marqueeView.startFlipping();
        }
    }

    @Override
    public void onRefresh() {
        mUserStatesPresenter.getUserStates();
        Presenter.getHeadLinesList(1, 20);
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The spinner appears only while needShowLoadingDialog is set; getUserStatesSuccess calls
        // setIfNeedShowLoadingDialog(false), so after the first user-states result this path is
        // not meant to show it.
        if (needShowLoadingDialog) {
            srl.setRefreshing(true);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Guarded because the binding may already have nulled srl when a request finishes.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    @Override
    public void getUserStatesSuccess(UserStates info) {
        //若已经获取了用户数据则无需再加载dialog
        setIfNeedShowLoadingDialog(false);
        mCurIsInfoPerfect = info.isIsPerfect();
    }

    @Override
    public void getHeadLinesListSuccess(List<HeadLineData> list, boolean isHasNextPage) {
        // isHasNextPage is not used here, since only the first page is ever requested from this
        // screen.
        setHeadLine(list);
    }

    /**
     * 设置头条
     */
    private void setHeadLine(List<HeadLineData> list) {
        if (list == null || list.size() == 0) {
            ArrayList<String> strings = new ArrayList<>();
            strings.add("暂无头条");
            marqueeView.startWithList(strings);
            return;
        }

        // Titles are loaded only while the marquee has no notices or only the placeholder. Once it
        // has titles, later results, refreshes included, leave the notices and the click listener as they are.
        if (marqueeView.getNotices().size() == 0 || (marqueeView.getNotices().size() == 1
                && "暂无头条".equals(marqueeView.getNotices().get(0).toString()))) {
            ArrayList<String> strings = new ArrayList<>();
            // Titles keep the list's order. Any item click opens the headline screen, whatever its
            // position.
            for (int i = 0; i < list.size(); i++) {
                strings.add(list.get(i).getTitle());
            }
            marqueeView.startWithList(strings);
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    GwyHeadLineActivity.start(mContext);
                }
            });
        }
    }

    /**
     * These three click handlers are attached by MessageFragment_ViewBinding, which calls them
     * through debounced listeners.
     */
    @OnClick(R.id.viv_services)
    public void click2Services(View v) {
        ActivityUtils.startActivity(SmartCustomerServiceActivity.class);
    }

    @OnClick(R.id.viv_system_message)
    public void click2SystemMessage(View v) {
        SystemMessageActivity.start(mContext);
    }

    @OnClick(R.id.viv_message_enterprise)
    public void click2CompanyMsg(View v) {
        EnterpriseMessageActivity.start(mContext);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUserStatesPresenter != null) {
            mUserStatesPresenter.detach();
        }
        RxBus.getDefault().unregister(this);
    }

    public static MessageFragment newInstance() {
        // The argument Bundle is empty; the fragment needs no arguments.
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The sig and IM callbacks are required by UserSigContact.View and take no action here.
     */
    @Override
    public void getUserSigSuccess(UserSigInfo info) {

    }

    @Override
    public void getUserSigFail() {

    }

    @Override
    public void getImUserInfoSuccess() {

    }


}
