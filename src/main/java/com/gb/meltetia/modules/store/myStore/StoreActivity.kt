/*
 * Shows a store's payment QR code to the logged-in user and lets them save it as an image. `init`
 * reads the current user. Only if the login check passes does it take the `StoreInfo` that `start`
 * put under the "store" key and call `initView`. `initView` wires the three buttons and asks the
 * presenter for a QR code built from the store id, store name and an avatar URL. The code shows
 * the result in `generateQRCodeSuccess`. The save button asks for storage permission, draws the QR
 * layout into a bitmap and writes it as a JPEG named after the user number.
 */
package com.gb.meltetia.modules.store.myStore

import android.Manifest.permission
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.modules.store.StoreInfo
import com.gb.meltetia.modules.store.myStore.costHistory.StoreChargeHistoryFragment
import com.gb.meltetia.modules.workpoint.workPointChange.StoreChangeMoneyActivity
import com.gb.meltetia.util.LoginManager
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.util.FilePathUtils
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.util.NotifyAlbumRefreshUtils
import com.meltetia.commonlibrary.util.glide.GlideApp
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

class StoreActivity : BaseActivity<StoreContact.Presenter>(), StoreContact.View {

    companion object {

        /**
         * Puts the store in the extras under "store", the same key `init` reads it back from, so
         * both places must change together.
         */
        fun start(context: Context, storeBean: StoreInfo) {
            val intent = Intent(context, StoreActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("store", storeBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Set in `init`. `initView` and `saveImage` read it with `!!`, so they depend on it being set
     * first.
     */
    private var mUserInfo: UserInfoV2? = null

    private var storeBean: StoreInfo? = null

    override fun createPresenter(): StoreContact.Presenter {
        return StorePresenter(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        mUserInfo = UserInfoManager.getUserInfo()
        // If this returns false, `storeBean` stays null and no views are wired or filled.
        if (LoginManager.checkIsLogin(this@StoreActivity,mUserInfo)){
            storeBean = intent.getParcelableExtra("store")
            initView()
        }

    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_img_storeCharge_gf).text = "乐聘工分付款"
        findViewById<TextView>(R.id.tv_img_storeCharge_sm).text = ""
        findViewById<TextView>(R.id.tv_img_storeCharge_tj).text = "轻松找工作，推荐拿奖金"
        findViewById<LinearLayout>(R.id.lin_storeCharge_record).setOnClickListener {
            // Opens the charge history fragment inside rl_container, on top of the current screen.
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager,
                StoreChargeHistoryFragment.newInstance(), R.id.rl_container)
        }
        findViewById<LinearLayout>(R.id.lin_storeCharge_changeMoney).setOnClickListener {
            ActivityUtils.startActivity(StoreChangeMoneyActivity::class.java)
        }
        findViewById<LinearLayout>(R.id.lin_storeCharge_save).setOnClickListener {
            // RxPermissions emits one combined boolean, so `saveImage` runs only when both
            // permissions are granted.
            RxPermissions(this).request(
                permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE
            ).subscribe { aBoolean: Boolean ->
                if (aBoolean) {
                    saveImage()
                } else {
                    showTip("保存图片需申请外部存储权限")
                }
            }
        }
        // An empty headImg falls back to a fixed logo URL. Any other value goes through
        // `compatUrl`.
        var url = if (mUserInfo!!.headImg.isEmpty()) {
            "http://img.shopcdn.example/logo.png"
        } else {
            compatUrl(mUserInfo!!.headImg)
        }
        // The QR image is not set here. It is shown when `generateQRCodeSuccess` receives the
        // bytes.
        Presenter.generateQRCode(storeBean!!.shopId, storeBean!!.shopName,
            url, 5)
    }

    /**
     * Turns every dot in the path into "|" and then adds the host prefix, so "a/b.jpg" ends as the
     * prefix plus "a/b|jpg". A null or empty path gives the bare prefix.
     */
    private fun compatUrl(imgPath: String?): String {
        val newImgPath = if (!TextUtils.isEmpty(imgPath)) {
            if (imgPath!!.contains(".")) {
                imgPath.replace(".", "|")
            } else {
                imgPath
            }
        } else {
            ""
        }
        return "http://img.shopcdn.example/$newImgPath"
    }

    override fun generateQRCodeSuccess(imageBytes: ByteArray?) {
        GlideApp.with(this)
            .load(imageBytes)
            .into(findViewById<ImageView>(R.id.img_storeCharge_QRCode))
    }

    /**
     * 保存图片
     */
     internal fun saveImage() {
        // The file name comes only from userNo, so each save by the same user writes to the same
        // path.
        val path = FilePathUtils.getGwyPath() + File.separator + mUserInfo!!.userNo + ".jpg"
        if (ImageUtils.save(
                getViewBp(findViewById<RelativeLayout>(R.id.rel_storeCharge_QRCode)),
                path, Bitmap.CompressFormat.JPEG)) {
            showTip("已保存到相册")
            // Runs only after a successful write, so the saved file can show up in the album.
            NotifyAlbumRefreshUtils.refresh(this@StoreActivity, path)
        } else {
            showTip("保存图片失败，请稍后重试")
        }
    }

    /**
     * Returns null for a null view. Otherwise it renders the view through its drawing cache.
     */
    private fun getViewBp(v: View?): Bitmap? {
        if (null == v) {
            return null
        }
        v.isDrawingCacheEnabled = true
        v.buildDrawingCache()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Re-measures at the view's current size and lays it out at its current x/y, so the
            // bitmap keeps its on-screen size.
            v.measure(
                View.MeasureSpec.makeMeasureSpec(
                    v.width, View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    v.height, View.MeasureSpec.EXACTLY
                )
            )
            v.layout(
                v.x.toInt(), v.y.toInt(), v.x.toInt() + v.measuredWidth,
                v.y.toInt() + v.measuredHeight
            )
        } else {
            // This branch measures with no limits and lays out at 0,0, so the view takes the size
            // it asks for.
            v.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED
                )
            )
            v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        }
        // The bitmap is cut from the drawing cache before the cache is switched off and destroyed
        // below.
        val bitmap = Bitmap.createBitmap(
            v.drawingCache, 0, 0, v.measuredWidth,
            v.measuredHeight
        )
        v.isDrawingCacheEnabled = false
        v.destroyDrawingCache()
        return bitmap
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_store_charge
    }

}
