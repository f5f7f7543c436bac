/*
 * Shows the invite-reward screen with a banner ad, the user's cumulative and estimated monthly
 * rewards, and four buttons for sharing, company invites, the ranking page and the friend list. On
 * first visibility it shows the cached banner and zeroed totals, then asks BannerConfigPresenter
 * for a fresh banner and InvitePresenter for reward data. Later visits and pull-to-refresh repeat
 * those requests. Results come back through getBannersSuccess and getRewardDataSuccess, and the
 * presenter's loading callbacks drive the swipe-refresh spinner instead of a dialog.
 */
package com.gb.meltetia.main.invite;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerConfigContact;
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerConfigPresenter;
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerData;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.friend.FriendHostActivity;
import com.gb.meltetia.modules.share.ShareDialog;
import com.gb.meltetia.util.BannerClick2JumpUtils;
import com.gb.meltetia.util.LoginManager;
import com.gb.meltetia.web.X5WebActivity;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.PriceUtils;
import com.meltetia.commonlibrary.util.glide.GlideUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.OutlineProvider;
import com.meltetia.commonlibrary.view.TitleBar;

import java.util.List;

/**
 * @Describe 邀请有奖
 */
public class InviteFragment extends BaseFragment<InviteContact.Presenter> implements InviteContact.View, SwipeRefreshLayout.OnRefreshListener, BannerConfigContact.View {

    @BindView(com.meltetia.commonlibrary.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_estimated_this_month)
    TextView tvEstimated;
    @BindView(R.id.tv_cumulative_reward)
    TextView tvObtained;
    @BindView(com.meltetia.commonlibrary.R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_actions)
    LinearLayout ll_actions;
    @BindView(R.id.ll_process)
    LinearLayout ll_process;

    /**
     * Kept so onDestroy can release the dialog; each share tap replaces it with a new one.
     */
    private ShareDialog shareDialog;
    /**
     * Snapshot of the user taken in init; share reads the user again instead of relying on this.
     */
    private UserInfoV2 mUserInfo;

    public static InviteFragment newInstance() {

        // The argument bundle stays empty because the screen takes no parameters.
        Bundle args = new Bundle();

        InviteFragment fragment = new InviteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_friend;
    }

    @Override
    protected InviteContact.Presenter createPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        // initView runs whatever the login check returns.
        mUserInfo = UserInfoManager.getUserInfo();
        LoginManager.checkIsLogin(mContext, mUserInfo);
        initView();
    }

    private void initView() {

        // Both panels clip their children to the outline OutlineProvider supplies, so content
        // follows the panel's shape.
        ll_actions.setOutlineProvider(new OutlineProvider());
        ll_actions.setClipToOutline(true);

        ll_process.setOutlineProvider(new OutlineProvider());
        ll_process.setClipToOutline(true);

        srl.setOnRefreshListener(this);

        // The title bar's right action opens the sharing-rules page in the in-app browser.
        titleBar.setOnRightClickListener(() -> {
            String url = "https://api.sample-app.example/Content/h5/app/shareRule.html";
            X5WebActivity.start(mContext, url);
        });
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        switchStatusBarFont(true);
        // The cached banner is shown before the network call so the ad slot fills at once;
        // getBannersSuccess later replaces or hides it.
        BannerData localBannerData = InvitePresenter.getLocalBannerData();
        initAdData(localBannerData);
        getBannerData();
        // Placeholder totals until getRewardDataSuccess arrives: this shows "0.00" and "预估奖励 0.00
        // 元".
        setStatistics("0.00", "0.00");
        Presenter.getRewardData();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        switchStatusBarFont(true);
        // From the second visit on, showLoadingDialog no longer starts the spinner, so background
        // reloads stay silent; a user pull still shows the layout's own indicator.
        setIfNeedShowLoadingDialog(false);
        Presenter.getRewardData();
    }

    private void getBannerData() {
        // A one-off presenter whose result is delivered to getBannersSuccess on this fragment.
        new BannerConfigPresenter(InviteFragment.this, mContext).getBanners(1, 0);
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The swipe-refresh spinner stands in for the loading dialog, and only while
        // needShowLoadingDialog is set.
        if (needShowLoadingDialog) {
            srl.setRefreshing(true);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Always stops the spinner, including one started by a user pull.
        srl.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads both the banner and the rewards.
        getBannerData();
        Presenter.getRewardData();
    }

    @Override
    public void getBannersSuccess(List<BannerData> bannerDataList) {
        // Only the first banner is used, and it is cached so the next first visit can show it
        // before the network answers. A null or empty list hides the ad, even if a cached one was
        // showing.
        if (bannerDataList != null && bannerDataList.size() > 0) {
            BannerData bannerData = bannerDataList.get(0);
            InvitePresenter.cacheBanner(bannerData);
            GlideUtils.loadFade(mContext, bannerData.getImgUrl(), ivAd);
            ivAd.setVisibility(View.VISIBLE);
            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerClick2JumpUtils.jump(mContext, bannerData);
                }
            });
        } else {
            ivAd.setVisibility(View.GONE);
        }
    }

    private void initAdData(BannerData bannerData) {
        // Shows the cached image without a click handler; clicks are wired only once
        // getBannersSuccess runs, and with no cache the view keeps its layout visibility.
        BannerData localBannerData = InvitePresenter.getLocalBannerData();
        if (localBannerData != null) {
            GlideUtils.loadFade(mContext, bannerData.getImgUrl(), ivAd);
            ivAd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getRewardDataSuccess(InviteRewardData data) {
        // A null response leaves the current figures; null fields inside it read as "0" through
        // the getters.
        if (data != null) {
            // Argument order matters: the total goes first, to the cumulative view, and the
            // monthly estimate goes second, into the label.
            setStatistics(String.valueOf(PriceUtils.formatPriceFloor(data.getTotalAmount())), String.valueOf(PriceUtils.formatPriceFloor(data.getEstimatedThisMonth())));
        }
    }

    /**
     * totalAmount fills the cumulative view as given; estimatedAmount is wrapped in label text, so
     * "12.50" shows as "预估奖励 12.50 元".
     */
    private void setStatistics(String totalAmount, String estimatedAmount) {
        tvObtained.setText(totalAmount);
        tvEstimated.setText("预估奖励 " + estimatedAmount + " 元");
    }

    @OnClick({R.id.dctv_invite_friends, R.id.dctv_invite_company, R.id.dctv_leader_board, R.id.dctv_my_friend})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.dctv_my_friend:
                FriendHostActivity.start(mContext);
                break;
            case R.id.dctv_invite_friends:
                share();
                break;
            case R.id.dctv_invite_company:
                String url = "https://api.sample-app.example/Content/h5/app/yqqy.html";
                X5WebActivity.start(mContext, url);
                break;
            case R.id.dctv_leader_board:
                String rankUrl = "https://api.sample-app.example/Content/h5/ranking_list/index.html";
                X5WebActivity.start(mContext, rankUrl);
                break;
            default:
                break;
        }
    }

    private void share() {
        // User info is read fresh here; a failed login check or a null user ends the share with
        // nothing shown.
        UserInfoV2 userInfo = UserInfoManager.getUserInfo();
        if (!LoginManager.checkIsLogin(mContext, userInfo)) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        String title = userInfo.getRealName() + "邀请您加入工务园，领取新人福利！";
        String content = "";
        String userNo = userInfo.getUserNo();
        String iconUrl = "http://image.sample-app.example/app_share_image_invite_friend.png";
        // The real name is URL-encoded for the query string, while the user number is appended
        // unencoded.
        String pageUrl = "https://api.sample-app.example/Content/h5/hongbao/index.html?userid=" + userNo + "&username=" + Uri.encode(userInfo.getRealName());
        // The mini-program path carries the same two query parameters.
        String gh_path = "/pages/qhb/qhb?userid=" + userNo + "&username=" + Uri.encode(userInfo.getRealName());

        shareDialog = new ShareDialog(mContext, 2)
                .url(pageUrl)
                .title(title)
                .content(content)
                .miniPath(gh_path)
                .imageUrl(iconUrl);
        // Choosing the mini-program option switches the dialog into mini-program mode before it
        // shares.
        shareDialog.setOnShareMiniListener(new ShareDialog.OnShareMiniListener() {
            @Override
            public void onShareMini() {
                shareDialog.isWechatMini(true);
                shareDialog.shareMini();
            }
        });
        shareDialog.show();
    }

    @Override
    public void onDestroy() {
        // The dialog is torn down before super.onDestroy; if no share was ever opened the field is
        // null and this is skipped.
        if (shareDialog != null) {
            shareDialog.destroy();
            shareDialog.dismiss();
        }
        super.onDestroy();
    }
}
