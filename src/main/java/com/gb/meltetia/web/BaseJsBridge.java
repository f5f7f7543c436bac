/*
 * Exposes Android methods to page JavaScript through @JavascriptInterface. With these methods the
 * page can close the hosting Activity, read the user number, token, name and mobile, open native
 * screens, and open share dialogs. getName and getMobile read a user captured once in the
 * constructor. The share methods re-read the user from UserInfoManager on every call and stop
 * unless LoginManager.checkIsLogin passes. Most invite-style entry points end in the same
 * inviteFriend flow. That flow builds its dialog on the UI thread and stores it in shareDialog.
 */
package com.gb.meltetia.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.LogUtils;
import com.gb.meltetia.friend.FriendHostActivity;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.share.ShareDialog;
import com.gb.meltetia.modules.wallet.WalletActivity;
import com.gb.meltetia.modules.workpoint.WorkPointActivity;
import com.gb.meltetia.util.LoginManager;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.TokenUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.just.agentweb.AgentWeb;

public class BaseJsBridge {
    /**
     * Set by both constructors and used without a null check everywhere except FinishWebPage, so
     * callers must pass a live Activity.
     */
    protected Activity mActivity;
    /**
     * Only the two-argument constructor sets this; the one-argument form leaves it null.
     */
    protected AgentWeb mAgentWeb;
    /**
     * Replaced by every share call, so it always refers to the most recently built dialog, which
     * is the one the mini-program listener acts on.
     */
    private ShareDialog shareDialog;

    /**
     * Snapshot taken at construction, so getName and getMobile do not reflect a login or profile
     * change made after the bridge was created.
     */
    private UserInfoV2 mUser;

    public BaseJsBridge(Activity activity, AgentWeb agentWeb) {
        this.mActivity = activity;
        this.mAgentWeb = agentWeb;
        mUser = UserInfoManager.getUserInfo();

    }

    public BaseJsBridge(Activity activity) {
        this.mActivity = activity;
        mUser = UserInfoManager.getUserInfo();
    }

    /**
     * The string argument is ignored; the page can close its host screen this way.
     */
    @JavascriptInterface
    public void FinishWebPage(String str) {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @JavascriptInterface
    public void skipPage(String path) {

    }

    /**
     * Read fresh on every call, unlike getName and getMobile, which use the cached mUser.
     */
    @JavascriptInterface
    public String getUserId() {
        return UserInfoManager.getUserNo();
    }

    /**
     * The argument is ignored; the page gets whatever token TokenUtils holds at call time.
     */
    @JavascriptInterface
    public String GetToken(String str) {
        return TokenUtils.getToken();
    }

    /**
     * All four arguments are ignored; the page gets the same invite share as shareInviteFriend.
     */
    @JavascriptInterface
    public void shareSign(String str1, String str2, String str3, String str4) {
        inviteFriend();
    }

    @JavascriptInterface
    public void shareInviteFriend() {
        inviteFriend();
    }

    /**
     * Re-reads the user on each call, then builds the invite share. The link and the mini-program
     * path both carry userid and the name as query parameters. The name is passed through
     * Uri.encode, so a name with a space yields %20 and the query stays well formed.
     */
    private void inviteFriend() {
        final UserInfoV2 user = UserInfoManager.getUserInfo();
        if (!LoginManager.checkIsLogin(mActivity, user)) {
            return;
        }

        // Kept after the login check so a null user can never reach getRealName below, whatever
        // checkIsLogin returns for null.
        if (user == null) {
            return;
        }

        String title = user.getRealName() + "邀请您加入工务园，领取新人福利！";
        String userid = user.getUserNo();
        String url = "https://api.share-host.example/Content/h5/hongbao/index.html?userid=" + userid +
                "&username=" + Uri.encode(user.getRealName());
        // Bridge calls come on the WebView's bridge thread; the dialog is built and shown on the main one.
        mActivity.runOnUiThread(() -> {
            shareDialog = new ShareDialog(mActivity, 2)
                    .url(url)
                    .title(title)
                    .content("")
                    .miniPath("/pages/qhb/qhb?userid=" + userid + "&username=" + Uri.encode(user.getRealName()))
                    .imageUrl("http://image.share-host.example/app_share_image_invite_friend.png");

            // The listener reads the shareDialog field rather than a local, so it marks and shares
            // whichever dialog is current when the user picks the mini-program option.
            shareDialog.setOnShareMiniListener(new ShareDialog.OnShareMiniListener() {
                @Override
                public void onShareMini() {
                    shareDialog.isWechatMini(true);
                    shareDialog.shareMini();
                }
            });
            shareDialog.show();
        });
    }

    @JavascriptInterface
    public void shareInvitePoster() {
        LogUtils.d("shareInvitePoster:1111 ");
        inviteFriend();
    }

    @JavascriptInterface
    public void InviteFriends(String str1) {
        LogUtils.d("shareInvitePoster:2222 ");
        inviteFriend();
    }

    /**
     * Goes through inviteLottery, which only forwards to inviteFriend, so the lottery share is
     * identical to the invite share.
     */
    @JavascriptInterface
    public void invitationLottery() {
        LogUtils.d("shareInvitePoster:3333 ");
        inviteLottery();
    }

    private void inviteLottery() {
        inviteFriend();
    }

    /**
     * Returns an empty string when no user was cached at construction, so the page never receives
     * null from this branch.
     */
    @JavascriptInterface
    public String getName() {
        if (mUser != null)
            return mUser.getRealName();
        return "";
    }

    @JavascriptInterface
    public String getMobile() {
        if (mUser != null)
            return mUser.getMobile();
        return "";
    }

    /**
     * The page passes publisher first, but JobDetailsActivity.start takes jobId first, so the
     * order is swapped here.
     */
    @JavascriptInterface
    public void showJobDetails(String publisherId, String jobId) {
        JobDetailsActivity.start(mActivity, jobId, publisherId);
    }

    @JavascriptInterface
    public void startMainActivity(int pageId) {
        MainActivity.start(mActivity, pageId);
    }

    /**
     * Uses the same login gate and null check as inviteFriend. The dialog uses the user's head
     * image, mapped by compatUrl, as its picture.
     */
    @JavascriptInterface
    public void shareCompany() {
        final UserInfoV2 user = UserInfoManager.getUserInfo();
        if (!LoginManager.checkIsLogin(mActivity, user)) {
            return;
        }

        if (user == null) {
            return;
        }

        String url = "https://api.share-host.example/Content/h5/app/insert.html?"
                + "username=" + Uri.encode(user.getRealName()) + "&userid=" + user.getUserNo();
        String headImg = user.getHeadImg();
        String content = "多一份收入，推荐朋友入职拿佣金";

        // Bridge calls come on the WebView's bridge thread; the dialog is built and shown on the main one.
        mActivity.runOnUiThread(() -> {
            shareDialog = new ShareDialog(mActivity, 2)
                    .url(url)
                    .title("发现了一个好的挣钱平台，想邀您一起加入")
                    .content(content)
                    .imageUrl(compatUrl(headImg));
            shareDialog.show();
        });
    }

    /**
     * Turns a stored image path into a URL by replacing every '.' with '|' and prefixing the image
     * host. For example, "a/b.png" becomes host + "a/b|png". Null or empty input yields only the
     * host prefix.
     */
    private static String compatUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(".")) {
                url = url.replace(".", "|");
            }
        } else {
            url = "";
        }

        return "http://image.share-host.example/" + url;
    }


    @JavascriptInterface
    public void start2MyWallet() {
        WalletActivity.start(mActivity);
    }

    /**
     * Expects "jobId;publisherId"; "12;34" opens job 12 from publisher 34. The text needs a ';'
     * followed by a non-empty part, because strs[1] is read.
     */
    @JavascriptInterface
    public void openJob(String jobId_PublisherId) {
        String[] strs = jobId_PublisherId.split(";");
        Intent intent = new Intent(mActivity, JobDetailsActivity.class);
        intent.putExtra("jobId", strs[0]);
        intent.putExtra("publisherId", strs[1]);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void start2MyWorkPoint() {
        WorkPointActivity.start(mActivity);
    }

    @JavascriptInterface
    public void start2FriendHost() {
        FriendHostActivity.start(mActivity);
    }

}
