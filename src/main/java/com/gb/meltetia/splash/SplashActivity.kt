/*
 * Runs the app's splash screen and picks where a launch goes next. The agreement check in init
 * either shows a consent popup or starts mMainTimer. When that one-second timer ends, it shows a
 * cached launch ad with a skip countdown, or goes straight to toGuideOrOther, which opens the
 * guide, the one-key login flow or LoginActivity. One-key login is a chain of callbacks: an RxBus
 * token event, then getMobile, getMobileSuccess, getRandomSuccess, oneKeyLogin, loginSuccess and
 * getUserInfoSuccess, which opens MainActivity. init registers with RxBus and onDestroy
 * unregisters, and the timers are cancelled there too.
 */
package com.gb.meltetia.splash

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.common.APP
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerData
import com.gb.meltetia.commonUI.userinfo.UserInfoContact
import com.gb.meltetia.commonUI.userinfo.UserInfoPresenter
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.main.MainActivity
import com.gb.meltetia.modules.common.security.SecretContact
import com.gb.meltetia.modules.common.security.SecretPresenter
import com.gb.meltetia.modules.common.security.SecretRandom
import com.gb.meltetia.modules.login.LoginActivity
import com.gb.meltetia.modules.login.LoginInfo
import com.gb.meltetia.modules.login.OneKeyLoginEntity
import com.gb.meltetia.modules.login.oneLogin.DemoOxSdkAdapter
import com.meltetia.commonlibrary.constants.AppConfig
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.permission.AndPermissionUtil
import com.meltetia.commonlibrary.util.Md5Util
import com.meltetia.commonlibrary.util.TokenUtils
import com.meltetia.commonlibrary.util.glide.GlideUtils
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.EmptyAnimator
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig
import com.tencent.qcloud.tim.uikit.config.GeneralConfig
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs
import com.tencent.smtt.sdk.QbSdk
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

import org.ox.base.OxLoginThemeConfig
import org.ox.base.OxRequestParam
import org.ox.face.OxClientEntry

/**
 * Serves as view for three presenters: the splash presenter, a SecretPresenter and a
 * UserInfoPresenter. It is also the listener for storage permission results.
 */
class SplashActivity : BaseActivity<SplashContact.Presenter>(), SplashContact.View, AndPermissionUtil.OnPermissionResultListener, SecretContact.View,
    UserInfoContact.View {
    /**
     * Created in init and released in onDestroy. The permission callbacks dereference it with !!,
     * so they must only run after init has created it.
     */
    private var mAndPermissionUtil: AndPermissionUtil? = null
    /**
     * Only assigned when a cached ad is shown. The skip button, an ad click and onDestroy cancel
     * it so its onFinish cannot route a second time.
     */
    internal var mAdCountDown: CountDownTimer? = null
    /**
     * Built on first use in initLoginThemeConfig, which locks it to portrait and registers it with
     * the login SDK as the auth activity callback.
     */
    private val mDemoAuthActivityDelegate: DemoAuthActivityDelegate by lazy {
        DemoAuthActivityDelegate(this)
    }
    /**
     * Read from the "guide" preferences under a key with the current version code appended. A flag
     * stored under another version code is not found, so the default false applies.
     */
    private var mIsGuide = false
    private var mLoginThemeConfig: OxLoginThemeConfig? = null

    /**
     * Filled from getMobileSuccess and passed to oneKeyLogin, with an empty string in place of
     * null.
     */
    private var mLocalMobile: String? = ""
    private var mOneLoginToken: String? = ""
    internal var mArrageTipConfirmDialog: TipConfirmDialog? = null
    /**
     * Single one-second delay before routing. It is started from every path that clears the
     * startup gates: agreement already given, confirmAgree, permission granted, the permission tip
     * being cancelled, and a return from settings.
     */
    private val mMainTimer = object : CountDownTimer(1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            // An empty string means no cached ad, so the else branch below routes without an ad.
            var adInfo = SPUtils.getInstance().getString("adInfoInLauncher_new", "")
            if (!TextUtils.isEmpty(adInfo)) {
                // The cached JSON is parsed into BannerData, whose imgUrl, link and linkType drive
                // the ad below.
                var data = Gson().fromJson(adInfo, BannerData::class.java)
                GlideUtils.loadFade(this@SplashActivity, data!!.imgUrl, findViewById<View>(R.id.img_advertisement) as ImageView)
                (findViewById<View>(R.id.btn_advertisement) as Button).visibility = View.VISIBLE
                (findViewById<View>(R.id.img_advertisement) as ImageView).visibility = View.VISIBLE
                (findViewById<View>(R.id.ll_click_ad) as LinearLayout).visibility = View.VISIBLE
                (findViewById<View>(R.id.ll_bottom) as LinearLayout).visibility = View.VISIBLE
                (findViewById<View>(R.id.ll_center) as LinearLayout).visibility = View.GONE
                (findViewById<View>(R.id.iv_bottom_text) as ImageView).visibility = View.GONE
                // Four-second skip countdown. The label uses integer division, so about 3999 ms
                // left reads as "3跳过".
                mAdCountDown = object : CountDownTimer(4000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        (findViewById<View>(R.id.btn_advertisement) as Button).text = (millisUntilFinished / 1000).toString() + "跳过"
                    }

                    override fun onFinish() {
                        toGuideOrOther()
                    }
                }
                mAdCountDown!!.start()
                (findViewById<View>(R.id.btn_advertisement) as Button).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Disabling the button stops a second tap from routing again. Cancelling
                        // the countdown keeps its onFinish from calling toGuideOrOther a second
                        // time.
                        v.isEnabled = false
                        toGuideOrOther()
                        mAdCountDown?.cancel()
                    }
                })
                (findViewById<View>(R.id.img_advertisement) as ImageView).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (data == null) {
                            return
                        }
                        // Only linkType 0 with a non-empty link reacts to a tap. Any other
                        // linkType leaves the countdown running.
                        if (data.linkType == 0) {
                            if (TextUtils.isEmpty(data.link)) {
                                return
                            }
                            // The countdown is cancelled before leaving so it cannot also route
                            // while the ad web page is open.
                            mAdCountDown?.cancel()
                            SplashAdWebActivity.start(this@SplashActivity, "", data.link, true)
                            finish()
                        }
                    }
                })
            } else {
                (findViewById<View>(R.id.ll_bottom) as LinearLayout).visibility = View.GONE
                (findViewById<View>(R.id.ll_center) as LinearLayout).visibility = View.VISIBLE
                (findViewById<View>(R.id.iv_bottom_text) as ImageView).visibility = View.VISIBLE
                // With no ad, routing happens right after the one-second delay.
                toGuideOrOther()
            }
        }
    }

    override fun createPresenter(): SplashContact.Presenter? {
        return SplashPresenter(this, this)
    }

    override fun initImmersionBar() {
        // Sets a white navigation bar with dark icons at 0.2 alpha, then hides the navigation bar.
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.navigationBarColor(R.color.white).navigationBarDarkIcon(true, 0.2f)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    /**
     * Sets up the splash screen. Nothing routes until the user agrees to the policy or mMainTimer
     * runs.
     */
    override fun init(savedInstanceState: Bundle?) {
        // Launched again while the app task is only brought to the front: close this splash
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returns before RxBus registration and the rest of the setup.
            finish()
            return
        }
        // Required for the @RxSubscribe handlers below to receive the one-key login token, cancel
        // and error events.
        RxBus.getDefault().register(this)
        initLoginThemeConfig()
        // The result is ignored here. toGuideOrOther calls init again and checks whether it
        // returns 1.
        DemoOxSdkAdapter.init(this@SplashActivity, null)
        mIsGuide = SPUtils.getInstance("guide")
                .getBoolean("isGuide" + AppUtils.getAppVersionCode(), false)
        GetSplashAdService.enqueueWork(this@SplashActivity, Intent())
        mAndPermissionUtil = AndPermissionUtil(this@SplashActivity, this@SplashActivity)
        // Without a stored agreement, a popup that cannot be dismissed by an outside touch decides
        // whether startup continues.
        if (!SPUtils.getInstance().getBoolean("isAgree", false)) {
            XPopup.Builder(this@SplashActivity)
                    .customAnimator(EmptyAnimator())
                    .popupAnimation(null)
                    .dismissOnTouchOutside(false)
                    .asCustom(AgreementPopup(this@SplashActivity, object : AgreementPopup.OnAgreementListener {
                        override fun onCancel() {
                            // Declining opens a second dialog that cannot be cancelled. Its
                            // confirm only dismisses the dialog and neither records agreement nor
                            // starts the timer. Its cancel finishes the activity.
                            mArrageTipConfirmDialog = TipConfirmDialog(this@SplashActivity).showCancelButton(true).setDialogMessage("您需要同意示例应用个人版隐私协议，才能使用示例应用个人版，否则非常遗憾我们无法为您提供服务。")
                                    .setConfirmText("同意授权").setCancelText("关闭App").setOnConfirmListener(object : TipConfirmDialog.OnConfirmListener {
                                        override fun onConfirm() {
                                            mArrageTipConfirmDialog?.dismiss()
                                        }
                                    }).setmOnCancelListener(object : TipConfirmDialog.OnCancelListener {
                                        override fun onCancel() {
                                            finish()
                                        }
                                    }).build()
                            mArrageTipConfirmDialog?.setCanceledOnTouchOutside(false)
                            mArrageTipConfirmDialog?.setCancelable(false)
                            mArrageTipConfirmDialog?.showDialog()
                        }

                        override fun onConfirm() {
                            confirmAgree()
                        }
                    })).show()

        } else {
            mMainTimer.start()
        }
    }

    /**
     * Stores the agreement first, so the popup is skipped on later launches. X5 is set up only in
     * the main process, then the splash delay starts.
     */
    internal fun confirmAgree() {
        SPUtils.getInstance().put("isAgree", true)
        if (ProcessUtils.isMainProcess()) {
            initX5Web()
        }
        mMainTimer.start()
    }

    /**
     * Gives TUIKit a default SDK config and face config with read receipts shown, initializes it
     * with the app instance and AppConfig.TX_APP_ID, then calls registerActivity on the app.
     */
    private fun initTxIm() {
        val configs = TUIKit.getConfigs()
        configs.sdkConfig = V2TIMSDKConfig()
        configs.customFaceConfig = CustomFaceConfig()
        val generalConfig = GeneralConfig()
        generalConfig.isShowRead = true
        configs.generalConfig = generalConfig
        TUIKit.init(APP.getInstance(), AppConfig.TX_APP_ID, configs)
        APP.getInstance().registerActivity()
    }

    private fun initUmeng() {
    }

    /**
     * Lets the X5 core download without Wi-Fi and asks for a first-time init before starting
     * initX5Environment. Both callbacks only log.
     */
    private fun initX5Web() {
        LogUtils.dTag("initX5Web", "initX5Web---同意后初始化---:")
        //x5内核初始化接口
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setNeedInitX5FirstTime(true)
        val preInitCallback = object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                LogUtils.dTag("initX5Web", "initX5Web---同意后初始化---:")
            }

            /**
             * 预初始化结束
             * @param isX5 是否使用X5内核
             */
            override fun onViewInitFinished(isX5: Boolean) {
                LogUtils.d("initX5Web", "initX5Web---onViewInitFinished---:$isX5")
            }
        }
        QbSdk.initX5Environment(this, preInitCallback)
    }

    /**
     * Handles the one-key login token event on the main thread. The sign is the MD5 of
     * DemoOxSdkAdapter.MASTER_SECRET followed by the millisecond timestamp. That same timestamp
     * string is passed twice to getMobile.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    private fun onHandOneKeyLoginToken(data: OneKeyLoginEntity?) {
        if (data == null) return
        mOneLoginToken = data.accessToken

        val timeStamp = System.currentTimeMillis()
        val sign = Md5Util.md5(DemoOxSdkAdapter.MASTER_SECRET + timeStamp)
        Presenter!!.getMobile(DemoOxSdkAdapter.APP_ID, sign, timeStamp.toString(), timeStamp.toString(), mOneLoginToken)
    }


    /**
     * Cancelling one-key login closes the splash screen without opening another screen.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    private fun onHandOneKeyLoginCancel(event: LoginCancelEvent?) {
        finish()
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    private fun onHandOneKeyLoginError(event: OnHandOneKeyLoginErrorEvent) {
        // Both branches open LoginActivity, close the SDK auth activity and finish. Only the else
        // branch shows a toast, and only when the event has a message.
        when (event.errorType) {
            //用户操作返回码
            "45002" -> {
                //切换到其他方式登录
                LoginActivity.start(this)
                OxClientEntry.finishAuthActivity()
                finish()
            }
            else -> {
                if (!TextUtils.isEmpty(event.message)) {
                    ToastUtils.showShort(event.message + ",请使用其他方式登录")
                }
                //切换到其他方式登录
                LoginActivity.start(this)
                OxClientEntry.finishAuthActivity()
                finish()
            }
        }
    }

    /**
     * Without storage permission, explains the request first: cancel goes on with mMainTimer and
     * allow starts the request. With the permission already held, it requests straight away.
     */
    private fun showPermissionTip() {
        if (!AndPermission.hasPermissions(this, *Permission.Group.STORAGE)) {
            TipConfirmDialog(this).setDialogMessage("为保证示例应用在版本更新、图片保存功能的正常使用，需要您同意授予存储空间权限")
                    .setCancelText("取消").setmOnCancelListener(object : TipConfirmDialog.OnCancelListener {
                        override fun onCancel() {
                            mMainTimer.start()
                        }

                    }).showCancelButton(true).setConfirmText("允许").setOnConfirmListener(object : TipConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            mAndPermissionUtil!!.requestPermission(*Permission.Group.STORAGE)
                        }
                    }).build().show()
        } else {
            mAndPermissionUtil!!.requestPermission(*Permission.Group.STORAGE)
        }
    }

    /**
     * A missing guide flag always sends the user to GuideActivity. Otherwise an SDK init result of
     * 1 leads to one-key login, and any other value to LoginActivity.
     */
    internal fun toGuideOrOther() {
        if (!mIsGuide) {
            ActivityUtils.startActivity(GuideActivity::class.java)
            finish()
        } else {
            val initResult = DemoOxSdkAdapter.init(this@SplashActivity, null)
            if (initResult == 1) {
                getLoginToken()
            } else {
                LoginActivity.start(this)
                finish()
            }
        }
    }

    /**
     * Applies the theme built in initLoginThemeConfig before the request. A code of 0 shows a
     * loading dialog while the token event arrives over RxBus. Any other code falls back to
     * LoginActivity.
     */
    private fun getLoginToken() {
        OxClientEntry.setLoginThemeConfig(mLoginThemeConfig)
        //send request to get one key token
        val oxRequestParam = OxRequestParam()
        oxRequestParam.actionType = "get_onekey_login_token"
        val code = OxClientEntry.requestAction(oxRequestParam)
        if (code == 0) {
            showLoadingDialog("loading...")
        } else {
            //failed
            Log.d("SplashActivity", "request action code:$code")
            LoginActivity.start(this)
            finish()
        }
    }


    override fun onPermissionGranted() {
        mMainTimer.start()
    }

    override fun onPermissionDenied() {
        // Each denial asks again, so the prompt repeats until the permission is granted or always
        // denied.
        mAndPermissionUtil!!.requestPermission(*Permission.Group.STORAGE)
    }

    override fun onPermissionDeniedAlways() {
        // Opens the permission settings page with request code 100, which onActivityResult checks
        // for.
        AndPermission.with(this).runtime().setting().start(100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from settings: a granted permission continues to routing, otherwise the request
        // starts again.
        if (requestCode == 100) {
            if (AndPermission.hasPermissions(this, *Permission.Group.STORAGE)) {
                mMainTimer.start()
            } else {
                mAndPermissionUtil?.requestPermission(*Permission.Group.STORAGE)
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Back is consumed, so the user cannot leave the splash screen with the back key.
            KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Cancelling both timers stops their onFinish from opening screens after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
        mAdCountDown?.cancel()
        mMainTimer.cancel()
        mAndPermissionUtil?.destroy()
    }


    /**
     * The SecretRandom value is not used. Only the mobile saved by getMobileSuccess is sent to
     * oneKeyLogin.
     */
    override fun getRandomSuccess(secretRandom: SecretRandom) {
        Presenter?.oneKeyLogin(mLocalMobile ?: "", "Android")
    }

    /**
     * Builds the look of the SDK's one-key auth page: hidden logo, grey number, an orange login
     * button, and a clause text with an enabled privacy checkbox.
     */
    private fun initLoginThemeConfig() {
        mLoginThemeConfig = OxLoginThemeConfig()
        mLoginThemeConfig?.setAuthWindowModel(0)
        mLoginThemeConfig?.setNavText("")
        mLoginThemeConfig?.setNavTextColor(Color.WHITE)
        mLoginThemeConfig?.setLogoImgResId(R.drawable.umcsdk_mobile_logo)
        mLoginThemeConfig?.setLogoFrames(SizeUtils.dp2px(60f), SizeUtils.dp2px(60f))
        mLoginThemeConfig?.setLogoHidden(true)
        mLoginThemeConfig?.setNumberColor(Color.parseColor("#333333"))
        mLoginThemeConfig?.setNumberSize(SizeUtils.dp2px(13f))
        mLoginThemeConfig?.setSloganTextColor(Color.parseColor("#333333"))
        mLoginThemeConfig?.setLoginBtnText("本机号码一键登录")
        mLoginThemeConfig?.setLoginBtnTextColor(Color.parseColor("#FFFFFF"))
        mLoginThemeConfig?.setLoginBtnBackgroundResId(R.drawable.global_text_button_orange_radius_20dp)
        mLoginThemeConfig?.setClauseTextFormat("登录即表明您已同意并授权示例应用获取本机手机号码", OxLoginThemeConfig.Clause("示例应用用户协议", "https://app.example/Content/h5/app/xieyi2.html"), OxLoginThemeConfig.Clause("", ""))
        mLoginThemeConfig?.setClauseColor(Color.parseColor("#666666"), ContextCompat.getColor(this, R.color.colorPrimary))
        mLoginThemeConfig?.setPrivacyState(true)
        mLoginThemeConfig?.setPrivacyCheckBoxHidden(false)
        mLoginThemeConfig?.setCheckBoxButtonResId(R.drawable.checkbox_selector)
        mLoginThemeConfig?.setAuthBackgroundResId(R.color.white)
        mLoginThemeConfig?.setClausePageBackImgAlignParentLeft(true)
        mLoginThemeConfig?.setClausePageBackImgResId(R.drawable.ic_back_grey)
        mLoginThemeConfig?.setClausePageNavColor(ContextCompat.getColor(this, R.color.white))
        mLoginThemeConfig?.setClausePageNavTextColor(Color.parseColor("#333333"))
        mLoginThemeConfig?.setOperatorTermsPunctuationMarks(false)
        mLoginThemeConfig?.setClausePageBackImgParams(70, 70)
        mLoginThemeConfig?.setOperatorTermsPunctuationMarks(true)
        // Portrait is set on the delegate before it is handed to OxClientEntry as the auth
        // activity callback.
        mDemoAuthActivityDelegate.setScreenRotation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        OxClientEntry.setAuthLoginActivityCallback(mDemoAuthActivityDelegate)
    }

    /**
     * Stores the phone number, then a fresh SecretPresenter with this activity as its view fetches
     * a random value, which leads to getRandomSuccess.
     */
    override fun getMobileSuccess(data: OneKeyLoginEntity?) {
        if (data == null) return
        mLocalMobile = data.info.tel
        SecretPresenter(this, this).getRandom()
    }

    /**
     * Saves the token with userNo and the login mobile, then a UserInfoPresenter loads the
     * profile, which leads to getUserInfoSuccess.
     */
    override fun loginSuccess(loginInfo: LoginInfo?) {
        showTip("登录成功")
        TokenUtils.saveToken(loginInfo!!.accessToken, loginInfo.userNo)
        UserInfoManager.saveLoginAccount(loginInfo.mobile)
        UserInfoPresenter(this@SplashActivity, this).getUserInfo()
    }

    /**
     * Only shows the message. The one-key auth page and this activity stay open.
     */
    override fun loginFailed(message: String) {
        showTip(message)
    }

    /**
     * Saves the profile and opens MainActivity with 0. It then closes every SplashActivity through
     * ActivityUtils and the SDK auth page.
     */
    override fun getUserInfoSuccess(userInfo: UserInfoV2?) {
        UserInfoManager.saveUserInfo(userInfo)
        MainActivity.start(this, 0)
        ActivityUtils.finishActivity(SplashActivity::class.java)
        OxClientEntry.finishAuthActivity()
    }
}
