/*
 * Bottom-sheet share panel: the constructor inflates dialog_share, wires the cancel button to
 * dismiss, and fills a three-column grid with six fixed targets through ShareAdapter, registering
 * itself as the tap listener. Chainable setters store url, title, content, file, bitmap, mini
 * path, image url or bytes and a mini flag. Taps mostly just dismiss; WeChat also calls an
 * optional OnShareMiniListener, Weibo first checks the app is installed, the poster entry starts
 * SharePosterActivity, and the download entry asks SharePosterPresenter for a QR image and saves
 * it as a PNG. The owner should call destroy() to close the loading dialog and detach the
 * presenter.
 */
package com.gb.meltetia.modules.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.modules.sharePoster.SharePosterActivity;
import com.gb.meltetia.modules.sharePoster.SharePosterContact;
import com.gb.meltetia.modules.sharePoster.SharePosterPresenter;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.FilePathUtils;
import com.meltetia.commonlibrary.util.NotifyAlbumRefreshUtils;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.LoadingDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BottomSheetDialog implements ShareAdapter.OnShareClickListener {

    /**
     * Codes passed to the constructor as typeInt; the field starts at IMG and the constructor
     * overwrites it.
     */
    public interface ShareDataType {

        int IMG = 1;
        int WEBPAGE = 2;
    }

    private Context mContext;
    private ShareAdapter mAdapter;

    /**
     * 分享类型：纯图片分享/网页分享
     */
    private int mShareDataType = ShareDataType.IMG;

    /**
     * 网页跳转地址
     */
    private String mUrl;

    /**
     * 标题
     */
    private String mTitle;

    /**
     * 描述
     */
    private String mContent;

    /**
     * 文件地址
     */
    private String mFilePath;

    /**
     * 分享的图片本地资源
     */
    private Bitmap mBitmap;

    /**
     * 微信小程序路径
     */
    private String mWechatMiniPath;

    /**
     * 分享的图片
     */
    private String mImageUrl;
    private byte[] mImageBytes;

    /**
     * 判断是否分享的是微信小程序
     */
    private boolean mIsWechatMini;

    /**
     * Each setter returns this, so calls chain, e.g. new ShareDialog(ctx,
     * ShareDataType.WEBPAGE).url(u).title(t).content(c).
     */
    public ShareDialog url(String url) {
        mUrl = url;
        return this;
    }

    public ShareDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ShareDialog content(String content) {
        mContent = content;
        return this;
    }

    public ShareDialog file(String filePath) {
        mFilePath = filePath;
        return this;
    }

    public ShareDialog bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public ShareDialog miniPath(String wechatMiniPath) {
        mWechatMiniPath = wechatMiniPath;
        return this;
    }

    public ShareDialog imageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public ShareDialog imageBytes(byte[] imageBytes) {
        mImageBytes = imageBytes;
        return this;
    }

    public ShareDialog isWechatMini(boolean isWechatMini) {
        mIsWechatMini = isWechatMini;
        return this;
    }

    private LinearLayout ll_message_for_job_detail;
    private TextView tv_content;

    public ShareDialog(@NonNull Context context, int typeInt) {
        super(context);
        mContext = context;
        mShareDataType = typeInt;

        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_share);

        ll_message_for_job_detail = findViewById(R.id.ll_message_for_job_detail);
        tv_content = findViewById(R.id.tv_content);

        // These two ids come from the common library's resources; cancelView is used without a
        // null check, so dialog_share must contain csb_cancel.
        RecyclerView recyclerView = findViewById(com.meltetia.commonlibrary.R.id.recyclerView);
        View cancelView = findViewById(com.meltetia.commonlibrary.R.id.csb_cancel);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Without a recycler view in the layout no adapter is created and mAdapter stays null.
        if (recyclerView != null) {
            // Three columns with six targets give two rows of three.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            mAdapter = new ShareAdapter(getShareTypes(), this);
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * @param showJobDetail 是否为职位分享
     */
    public void showContent4JobDetail(boolean showJobDetail) {
        // Both views are used without null checks, so dialog_share must contain
        // ll_message_for_job_detail and tv_content.
        if (showJobDetail) {
            ll_message_for_job_detail.setVisibility(View.VISIBLE);

            // 分享职位邀请好友上班，好友注册您即可
            // 获得1次幸运抽奖机会(最高5000元现金大奖)，
            // 好友入职满1个月您有机会获得最高1000元推荐奖
            SpanUtils spanUtils = new SpanUtils();
            // setForegroundColor applies only to the segment appended just before it, so only the
            // two amounts are orange.
            spanUtils.append("分享职位邀请好友上班，好友注册您即可\n");
            spanUtils.append("获得1次幸运抽奖机会(");
            spanUtils.append("最高5000元").setForegroundColor(Color.parseColor("#FF730F"));
            spanUtils.append("现金大奖),\n");
            spanUtils.append("好友入职满1个月您有机会获得");
            spanUtils.append("最高1000元").setForegroundColor(Color.parseColor("#FF730F"));
            spanUtils.append("推荐奖");

            tv_content.setText(spanUtils.create());
        } else {
            ll_message_for_job_detail.setVisibility(View.GONE);
        }
    }


    /**
     * 不同渠道分享入口
     */
    private List<ShareTarget> getShareTypes() {
        // Insertion order is grid order: WeChat, Moments and QQ on the first row, Weibo, poster
        // and invite code on the second; the invite code entry has type DOWNLOAD and so runs
        // downloadImage.
        List<ShareTarget> shareTargets = new ArrayList<>();

        shareTargets.add(new ShareTarget("微信", R.drawable.ic_share_wechat, ShareType.WECHAT_FRIENDS));
        shareTargets.add(new ShareTarget("微信朋友圈", R.drawable.ic_share_moment, ShareType.WECHAT_MOMENT));
        shareTargets.add(new ShareTarget("QQ好友", R.drawable.ic_share_qq, ShareType.QQ));
        shareTargets.add(new ShareTarget("新浪微博", R.drawable.ic_share_weibo, ShareType.SINA_WEIBO));
        shareTargets.add(new ShareTarget("分享海报", R.drawable.ic_share_poster, ShareType.POSTER));
        shareTargets.add(new ShareTarget("个人邀请码", R.drawable.ic_share_download, ShareType.DOWNLOAD));
        return shareTargets;
    }

    @Override
    public void onShareWeChat() {
        // The sheet closes first; the mini listener is optional and set through
        // setOnShareMiniListener.
        dismiss();
        if (onShareMiniListener != null) {
            onShareMiniListener.onShareMini();
        }
    }

    @Override
    public void onShareMoment() {
        dismiss();
    }

    @Override
    public void onShareSinaWeibo() {
        // Checked before dismissing, so when Weibo is missing the sheet stays open and only the
        // toast appears.
        if (!AppUtils.isAppInstalled("com.sina.weibo")) {
            ToastUtils.showCenterToast(mContext, "请先安装新浪微博");
            return;
        }

        dismiss();
    }

    @Override
    public void onShareQQ() {
        dismiss();
    }

    @Override
    public void onSharePoster() {
        // 跳转到海报分享界面
        SharePosterActivity.Companion.start();
        dismiss();
    }

    /**
     * Kept in a field so destroy() can detach it; each downloadImage call replaces it with a new
     * presenter.
     */
    private SharePosterPresenter mSharePosterPresenter;

    // 保存图片到相册
    @Override
    public void downloadImage() {
        // Without user info nothing happens and the sheet stays open.
        UserInfoV2 userInfo = UserInfoManager.getUserInfo();
        if (userInfo == null) {
            return;
        }

        // These callbacks use mContext rather than the sheet's views for toasts and the loading
        // dialog.
        mSharePosterPresenter = new SharePosterPresenter(new SharePosterContact.View() {
            @Override
            public void generateMyQrImageSuccess(byte[] data) {
                // The returned bytes are decoded and saved as a PNG named by the current
                // millisecond time, e.g. <gwy dir>/<millis>.png.
                Bitmap bitmap = ImageUtils.bytes2Bitmap(data);
                String filePath = FilePathUtils.getGwyPath() + File.separator + System.currentTimeMillis() + ".png";
                // ImageUtils.save reports success as a boolean; only on success is the sheet
                // dismissed, the path shown and the album refreshed.
                if (ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.PNG)) {
                    ShareDialog.this.dismiss();

                    ToastUtils.showCenterToast(mContext, "已保存到相册" + filePath);
                    // 这里是通知系统刷新相册界面
                    NotifyAlbumRefreshUtils.refresh(mContext, filePath);
                } else {
                    ToastUtils.showCenterToast(mContext, "保存失败，请稍后再试");
                }
            }

            @Override
            public void showLoadingDialog(String hint) {
                // The hint text is not shown; the loading dialog is tied to mContext, which
                // destroy() also uses to close it.
                LoadingDialog.with(mContext).show();
            }

            @Override
            public void dismissLoadingDialog() {
                LoadingDialog.with(mContext).dismiss();
            }

            @Override
            public void showTip(String message) {
                ToastUtils.showCenterToast(mContext, message);
            }

            @Override
            public void onError() {
            }
        });
        // The QR image is generated from the user's number and head image; the sheet is dismissed
        // right after the request is made.
        mSharePosterPresenter.generateMyQrImage(userInfo.getUserNo(), userInfo.getHeadImg());

        dismiss();
    }


    /**
     * Hook for the WeChat entry; onShareWeChat calls it after dismissing, when one is set.
     */
    public interface OnShareMiniListener {
        void onShareMini();
    }

    private OnShareMiniListener onShareMiniListener;

    public void setOnShareMiniListener(OnShareMiniListener onShareMiniListener) {
        this.onShareMiniListener = onShareMiniListener;
    }

    public void shareMini() {

    }

    /**
     * For the owner's teardown: closes any loading dialog for mContext and detaches the presenter
     * if downloadImage has created one.
     */
    public void destroy() {
        if (mContext != null) {
            LoadingDialog.with(mContext).dismiss();
        }
        if (mSharePosterPresenter != null) {
            mSharePosterPresenter.detach();
        }
    }
}
