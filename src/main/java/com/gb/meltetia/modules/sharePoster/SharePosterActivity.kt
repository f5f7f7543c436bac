/*
 * Builds a swipeable set of share posters that carry the current user's QR code, and lets the user
 * save either the bare QR image or the poster on screen to the album. init wires the two save
 * actions and asks the presenter for the QR bytes. A decoded QR bitmap triggers the banner
 * request. Each banner returned becomes one pager page with the QR laid over it. Both save actions
 * stay inert until their data exists: the QR bitmap for one, the pager adapter for the other.
 */
package com.gb.meltetia.modules.sharePoster

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.gb.meltetia.R
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerConfigContact
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerConfigPresenter
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerData
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.modules.share.ShareDialog
import com.gb.meltetia.util.LoginManager
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.util.AlbumPageTransformer
import com.meltetia.commonlibrary.util.FilePathUtils
import com.meltetia.commonlibrary.util.NotifyAlbumRefreshUtils
import com.meltetia.commonlibrary.util.glide.GlideUtils
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.LoadingDialog
import com.meltetia.commonlibrary.view.ScaleImageView
import com.meltetia.commonlibrary.view.TitleBar
import com.meltetia.commonlibrary.view.VerticalIconView
import com.meltetia.commonlibrary.view.WrapContentHeightViewPager

import java.io.File
import java.util.ArrayList

import me.relex.circleindicator.CircleIndicator

/**
 * Acts as the view for two presenters. The base class gets its presenter from createPresenter,
 * while the banner presenter is built only after the QR image arrives.
 */
class SharePosterActivity : BaseActivity<SharePosterContact.Presenter>(), SharePosterContact.View, BannerConfigContact.View {

    companion object {
        fun start() {
            ActivityUtils.startActivity(SharePosterActivity::class.java)
        }
    }

    /**
     * Null until getBannersSuccess runs, and the title-bar save returns early while it is null.
     */
    private var mStorePosterAdapter: StorePosterPagerAdapter? = null

    override fun createPresenter(): SharePosterContact.Presenter {
        return SharePosterPresenter(this)
    }

    private var mUserInfo: UserInfoV2? = null

    /**
     * Reads the user once; if it is null, both ids passed to generateMyQrImage are null.
     */
    override fun init(savedInstanceState: Bundle?) {
        this.mUserInfo = UserInfoManager.getUserInfo()

        findViewById<VerticalIconView>(R.id.viv_save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Nothing is saved before generateMyQrImageSuccess has produced a bitmap.
                if (mCurQrBitmap == null) return
                // The name is the current epoch milliseconds, so a clock value of 1234567890123
                // gives "<gwy path>/1234567890123.jpg". Two taps in the same millisecond would
                // reuse that name.
                val filePath = FilePathUtils.getGwyPath() + File.separator + System.currentTimeMillis() + ".jpg"
                if (ImageUtils.save(mCurQrBitmap, filePath, Bitmap.CompressFormat.JPEG)) {
                    showTip("已保存到相册：$filePath")
                    // After a successful write, the new file is passed to the album refresh helper
                    // with its path, and a tip shows the same path.
                    NotifyAlbumRefreshUtils.refresh(this@SharePosterActivity, filePath)
                } else {
                    showTip("保存失败，请稍后再试")
                }
            }
        })

        findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener(object : TitleBar.OnTvRightClickListener {
            override fun onTitleBarTvRightClick() {
                val filePath = FilePathUtils.getGwyPath() + File.separator + System.currentTimeMillis() + ".png"
                // Posters are not loaded yet
                val adapter = this@SharePosterActivity.mStorePosterAdapter ?: return
                // Renders whichever pager page is current, QR overlay included, and saves it as
                // PNG. The fourth argument is an extra flag on this ImageUtils save overload.
                if (ImageUtils.save(this@SharePosterActivity.getViewBitmap(adapter.getCurrentView(findViewById<WrapContentHeightViewPager>(R.id.vp_invite_friends).currentItem)), filePath, Bitmap.CompressFormat.PNG, true)) {
                    showTip("已保存到相册：$filePath")
                    NotifyAlbumRefreshUtils.refresh(this@SharePosterActivity, filePath)
                } else {
                    showTip("保存失败，请稍后再试")
                }
            }
        })
        Presenter.generateMyQrImage(mUserInfo?.userNo, mUserInfo?.headImg)
    }

    private fun share() {
        val userInfo = UserInfoManager.getUserInfo()
        if (!LoginManager.checkIsLogin(this, userInfo)) return
        userInfo ?: return
        val title = "${(userInfo.realName)}邀请您加入星桥，领取新人福利！"
        val description = ""
        val userId = userInfo.userNo
        val realname = Uri.encode(userInfo.realName)
        shareDialog = ShareDialog(this, 2)
            .url("https://api.posterapp.example/Content/h5/hongbao/index.html?userid=${userId}&username=${realname}")
            .title(title).content(description)
            .miniPath("/pages/qhb/qhb?userid=${userId}&username=${realname}")
            .imageUrl("http://image.posterapp.example/app_share_image_invite_friend.png")
        shareDialog!!.setOnShareMiniListener(object : ShareDialog.OnShareMiniListener {
            override fun onShareMini() {
                shareDialog!!.isWechatMini(true)
                shareDialog!!.shareMini()
            }
        })
        shareDialog!!.show()
    }

    /**
     * Inflates one page per banner with no parent. The adapter and indicator are replaced on every
     * call, and an empty list yields a pager with no pages.
     */
    override fun getBannersSuccess(data: MutableList<BannerData>) {
        val adapterBannerViews: MutableList<View> = ArrayList()
        for (bannerData in data) {
            val view = layoutInflater.inflate(R.layout.item_share_poster, null)
            GlideUtils.loadFade(this, bannerData.imgUrl, view.findViewById<ScaleImageView>(R.id.img_item_invite_friends))
            // In the shown flow the banners are requested only after the bitmap is non-null, so
            // this check always passes here.
            if (mCurQrBitmap != null) view.findViewById<ImageView>(R.id.iv_qr).setImageBitmap(mCurQrBitmap)
            adapterBannerViews.add(view)
        }

        // clipToPadding=false lets neighbouring pages show inside the pager's padding.
        // offscreenPageLimit 2 keeps two pages on each side of the current one built.
        findViewById<WrapContentHeightViewPager>(R.id.vp_invite_friends).setPageTransformer(true, AlbumPageTransformer())
        findViewById<WrapContentHeightViewPager>(R.id.vp_invite_friends).offscreenPageLimit = 2
        findViewById<WrapContentHeightViewPager>(R.id.vp_invite_friends).clipToPadding = false
        findViewById<WrapContentHeightViewPager>(R.id.vp_invite_friends).pageMargin = 50

        mStorePosterAdapter = StorePosterPagerAdapter(adapterBannerViews)
        findViewById<WrapContentHeightViewPager>(R.id.vp_invite_friends).adapter = mStorePosterAdapter
        findViewById<CircleIndicator>(R.id.indicator).setViewPager(findViewById<WrapContentHeightViewPager>(R.id.vp_invite_friends))
        // The indicator observes the adapter so its dots follow later data-set changes.
        mStorePosterAdapter?.registerDataSetObserver(findViewById<CircleIndicator>(R.id.indicator).dataSetObserver)
    }

    /**
     * Shared by the JPEG save and by each poster page's QR view.
     */
    private var mCurQrBitmap: Bitmap? = null

    override fun generateMyQrImageSuccess(data: ByteArray) {
        mCurQrBitmap = ImageUtils.bytes2Bitmap(data)
        // If the bytes do not decode, no banners are requested and the pager stays empty.
        if (mCurQrBitmap != null) {
            BannerConfigPresenter(this as BannerConfigContact.View, this).getBanners(1, 3)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_poster
    }

    /**
     * Draws the view through its drawing cache and returns a bitmap built from the cache before it
     * is destroyed. The view's caching flag and background colour are restored on every path.
     */
    private fun getViewBitmap(v: View): Bitmap? {
        // Clearing focus and the pressed state keeps highlight drawing out of the capture.
        v.clearFocus()
        v.isPressed = false
        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)
        val color = v.drawingCacheBackgroundColor
        // A zero background colour gives the cache a transparent background. A cache built with a
        // non-zero colour is dropped first so it gets rebuilt with zero.
        v.drawingCacheBackgroundColor = 0
        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        val cacheBitmap = v.drawingCache
        // The cache can be null, for example when the view has no size, and then null is returned.
        if (cacheBitmap == null) {
            v.setWillNotCacheDrawing(willNotCache)
            v.drawingCacheBackgroundColor = color
            return null
        }
        // Taken before destroyDrawingCache so the result does not depend on the cache.
        val bitmap = Bitmap.createBitmap(cacheBitmap)
        v.destroyDrawingCache()
        v.setWillNotCacheDrawing(willNotCache)
        v.drawingCacheBackgroundColor = color
        return bitmap
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private var shareDialog: ShareDialog? = null

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any loading dialog tied to this activity, and the share dialog if one was
        // made.
        LoadingDialog.with(this).dismiss()
        shareDialog?.dismiss()
    }

}
