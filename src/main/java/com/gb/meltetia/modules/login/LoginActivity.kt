/*
 * Runs the login screen, which switches between SMS-code login (the default) and password login,
 * and routes each step through a presenter whose callbacks land back here. Password login asks
 * SecretPresenter for a random value, then getRandomSuccess calls pwdLogin. SMS login sends a
 * code, opens a code popup and starts a 120-second countdown, and a completed code calls smsLogin.
 * One-key login tokens arrive as RxBus events, are exchanged for a phone number and then call
 * oneKeyLogin. Every successful login saves the token, fetches the user sig and then the user
 * info, and routes to resume creation or the main screen. RxBus is registered in init and
 * unregistered in onDestroy.
 */
package com.gb.meltetia.modules.login

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.commonUI.commonpresenter.sms.SmsContact
import com.gb.meltetia.commonUI.commonpresenter.sms.SmsPresenter
import com.gb.meltetia.commonUI.userinfo.UserInfoContact
import com.gb.meltetia.commonUI.userinfo.UserInfoPresenter
import com.gb.meltetia.commonUI.userinfo.UserSigContact
import com.gb.meltetia.commonUI.userinfo.UserSigPresenter
import com.gb.meltetia.expand.setIsShowPassword
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.upgrade.CheckUpgradeService
import com.gb.meltetia.framework.upgrade.DownloadManager
import com.gb.meltetia.framework.upgrade.NotifyStartDownloadEvent
import com.gb.meltetia.main.MainActivity
import com.gb.meltetia.main.mine.resume.ui.createresume.CreateResumeActivity
import com.gb.meltetia.modules.common.security.SecretContact
import com.gb.meltetia.modules.common.security.SecretPresenter
import com.gb.meltetia.modules.common.security.SecretRandom
import com.gb.meltetia.modules.login.forgotPassword.ForgotPwdActivity
import com.gb.meltetia.modules.login.oneLogin.DemoOxSdkAdapter
import com.gb.meltetia.splash.list.ListPopup
import com.gb.meltetia.splash.list.ListPopupEntity
import com.gb.meltetia.web.X5WebActivity
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.entity.UserSigInfo
import com.meltetia.commonlibrary.util.Md5Util
import com.meltetia.commonlibrary.util.MzpDetector
import com.meltetia.commonlibrary.util.StringUtils
import com.meltetia.commonlibrary.util.TokenUtils
import com.meltetia.commonlibrary.util.ToastUtils
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.PhoneCodeView
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import com.meltetia.loginmodle.ui.LoginContact
import com.liulishuo.filedownloader.BaseDownloadTask
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import kotlinx.android.synthetic.main.login_activity.*

import org.ox.face.OxClientEntry

/**
 * Implements several View contracts so the login, user-info, SMS, secret and user-sig presenters
 * can all call back into this one screen.
 */
class LoginActivity : BaseActivity<LoginContact.Presenter>(),
    LoginContact.View, UserInfoContact.View, SmsContact.View, SecretContact.View,
    UserSigContact.View {
    /**
     * Created in init; getUserSigSuccess and getUserSigFail dereference it with !!, so init must
     * run before any login completes.
     */
    private var mUserInfoPresenter: UserInfoPresenter? = null
    private var mSmsPresenter: SmsPresenter? = null
    /**
     * Created on the first showSmsInputPopup call and reused for every later one.
     */
    private var mSmsLoginPopup: SmsLoginPopup? = null

    /**
     * Rebuilt on every mode switch around tv_login, watching only the fields that mode uses, and
     * cleared in onDestroy.
     */
    internal var mMzpDetector: MzpDetector? = null
    /**
     * Built once on first use and sent with every login request as a slash-joined string, shaped
     * like Android/model/androidId/sdkVersion/appVersion.
     */
    private val mSystemInfo by lazy {
        ("Android" + "/" + DeviceUtils.getModel()
                + "/" + DeviceUtils.getAndroidID() + "/" + DeviceUtils.getSDKVersionName()
                + "/" + AppUtils.getAppVersionName())
    }

    /**
     * True while the password form is shown; countdown ticks leave the button and popup untouched
     * while it is set.
     */
    internal var mIsPwdLogin = false
    private var mIsSmsLogin = false
    /**
     * Set in loginSuccess and read later in getUserInfoSuccess to choose between resume creation
     * and the main screen.
     */
    private var mIsFirst = false
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * False while a countdown runs; the SMS login button then reopens the code popup instead of
     * requesting another code.
     */
    private var mCanGetSmsCode = true

    /**
     * Lazy, so the presenter is only built when loginSuccess first asks for a user sig.
     */
    private val mUserSigPresenter: UserSigPresenter by lazy {
        UserSigPresenter(this, this)
    }

    companion object {

        /**
         * If a LoginActivity is already in the stack, the given context starts it; otherwise the
         * intent is handed to ActivityUtils.
         */
        @JvmStatic
        fun start(context: Context) {
            Log.d("LoginActivity", "start")
            val intent = Intent(context, LoginActivity::class.java)
            if (ActivityUtils.isActivityExistsInStack(LoginActivity::class.java)) {
                context.startActivity(intent)
            } else {
                ActivityUtils.startActivity(intent)
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    /**
     * Registers with RxBus before the upgrade check starts, so a NotifyStartDownloadEvent it
     * triggers can reach onHand2Download. resetLoginContent runs last so the screen opens in SMS
     * mode.
     */
    override fun init(savedInstanceState: Bundle?) {
        RxBus.getDefault().register(this)

        mUserInfoPresenter = UserInfoPresenter(this)
        mSmsPresenter = SmsPresenter(this)

        initData()

        passwordToggle()
        initClickListener()
        resetLoginContent()

        CheckUpgradeService.start(this)

        initAccountHistory()
    }

    /**
     * Prefills the mobile field with the stored login mobile and puts the cursor at its end; an
     * empty value leaves the field as it is.
     */
    private fun initData() {
        val mobile = UserInfoManager.getLoginMobile()
        if (mobile.isNotEmpty()) {
            et_mobile.setText(mobile)
            et_mobile.setSelection(mobile.length)
        }
    }

    private fun passwordToggle() {
        cbPwdShow.setOnClickListener {
            et_pwd.setIsShowPassword()
        }
    }

    var mAccountListPop: ListPopup? = null;
    /**
     * Each click rebuilds the list from stored history; a null or empty history gives an empty
     * list.
     */
    private fun initAccountHistory() {
        ivHistory.setOnClickListener {
            val searchRecords = HistoryAccountUtils.getLocalSearchHistory(this)
            val mobileList = arrayListOf<ListPopupEntity>()
            searchRecords?.takeIf { it.isNotEmpty() }?.forEach {
                mobileList.add(ListPopupEntity(it))
            }

            // A second click while the popup is showing only dismisses it, so popups never stack.
            if (mAccountListPop != null && mAccountListPop!!.isShow) {
                mAccountListPop!!.dismiss()
                return@setOnClickListener
            }

            // Anchored at the mobile underline; show and dismiss rotate the arrow icon through
            // toggleArrow.
            val listPop = XPopup.Builder(this)
                .atView(v_line_mobile)
                .hasShadowBg(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow() {
                        super.onShow()
                        toggleArrow(false)
                    }

                    override fun onDismiss() {
                        super.onDismiss()
                        toggleArrow(true)
                    }
                })
                .asCustom(ListPopup(this, mobileList,
                    object : ListPopup.OnItemChooseListener {
                        override fun onItemChoose(item: ListPopupEntity) {
                            et_mobile.setText(item.title)
                        }
                    })).show()
            // Kept so the next click and toggleArrow can see whether a popup exists.
            mAccountListPop = listPop as ListPopup
        }
    }

    /**
     * Rotates the history arrow from 180° back to 0° when dismiss is true, and from 0° to 180°
     * otherwise; does nothing before the first popup exists.
     */
    internal fun toggleArrow(dismiss: Boolean) {
        if (mAccountListPop == null) {
            return
        }
        if (dismiss) {
            val animator = ObjectAnimator.ofFloat(ivHistory, "rotation", 180f, 0f)
            if (!animator.isRunning) {
                animator.start()
            }
        } else {
            val animator = ObjectAnimator.ofFloat(ivHistory, "rotation", 0f, 180f)
            if (!animator.isRunning) {
                animator.start()
            }
        }

    }

    private fun initClickListener() {
        tv_login_type.setOnClickListener {
            // Switches to password mode. It relabels the controls, shows the password and
            // forgot-password views, and rebinds tv_login.
            if (!mIsPwdLogin) {
                mIsPwdLogin = true
                tv_login_type.text = "注册/短信登录"
                tv_messages_login_tips.visibility = View.GONE
                tv_login.text = "登录"
                ll_pwd_login.visibility = View.VISIBLE
                tv_forget_pwd.visibility = View.VISIBLE

                mMzpDetector = MzpDetector(tv_login).watch(et_mobile).watch(et_pwd)
                // Needs the agreement box to be checked. It then requests a random value, and
                // getRandomSuccess performs the actual password login.
                tv_login.setOnClickListener {
                    KeyboardUtils.hideSoftInput(this)

                    val b = cbAll.isChecked
                    if (!b) {
                        ToastUtils.showCenterToast(this, "请勾选工务园用户协议和隐私政策")
                        return@setOnClickListener
                    }
                    SecretPresenter(this, this).getRandom()
                }

                tv_forget_pwd.setOnClickListener {
                    ForgotPwdActivity.start(this, 2)
                }

            } else {
                // Goes back to SMS mode; resetLoginContent rebinds tv_login and the detector to
                // the SMS flow.
                mIsPwdLogin = false
                resetLoginContent()
            }
        }

        // Focus turns the underline to the highlight color and re-evaluates the clear button,
        // which only shows on a focused field.
        et_mobile.setOnFocusChangeListener { v, hasFocus ->
            val s = if (hasFocus) "#FF730F" else "#e3e3e3"
            v_line_mobile.setBackgroundColor(Color.parseColor(s))

            toggleClearButton(iv_clear_mobile, et_mobile)
        }
        et_pwd.setOnFocusChangeListener { v, hasFocus ->
            val s = if (hasFocus) "#FF730F" else "#e3e3e3"
            v_line_pwd.setBackgroundColor(Color.parseColor(s))

            toggleClearButton(iv_clear_pwd, et_pwd)
        }

        // Every edit re-evaluates the mobile clear button, so it hides as soon as the field is
        // empty.
        et_mobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                toggleClearButton(iv_clear_mobile, et_mobile)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        et_pwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                toggleClearButton(iv_clear_pwd, et_pwd)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Builds the agreement text with two clickable spans, each opening its page in
        // X5WebActivity. updateDrawState gives each link a blue color, a white background and no
        // underline, and create() applies the result to tv_protocol.
        val builder = SpanUtils.with(tv_protocol)
            .append("《工务园用户协议》")
            .setForegroundColor(Color.parseColor("#FF1890FF"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    X5WebActivity.start(this@LoginActivity, "https://api.portal.example/Content/h5/app/xieyi2.html")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#0C91F6")
                    ds.bgColor = Color.WHITE
                    ds.isUnderlineText = false

                }
            })
            .append("和")
            .append("《隐私条款》")
            .setForegroundColor(Color.parseColor("#FF1890FF"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    X5WebActivity.start(this@LoginActivity, "https://org.portal.example/Content/h5/app/private.html")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#0C91F6")
                    ds.bgColor = Color.WHITE
                    ds.isUnderlineText = false

                }
            })
        builder.create()
    }

    /**
     * Receives the one-key login token on the main thread. The digest is the MD5 of MASTER_SECRET
     * followed by the current millis, so a time of 1000 hashes the secret followed by "1000", and
     * that same time string is passed twice with the token. The phone number then arrives in
     * getMobileSuccess.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    private fun onHandOneKeyLoginToken(data: OneKeyLoginEntity?) {
        if (data != null) {
            showTip(data.accessToken)
            val time = System.currentTimeMillis()
            // 拼装摘要
            val digest =
                DemoOxSdkAdapter.MASTER_SECRET + time
            val digestData = Md5Util.md5(digest)
            //获取手机号
            Presenter.getMobile(
                DemoOxSdkAdapter.APP_ID,
                digestData,
                time.toString(),
                time.toString(),
                data.accessToken
            )
        }
    }

    /**
     * Shows the clear button only when the field has text and focus. The click listener is set
     * again on each call, and clearing the text fires the text watcher, which hides the button.
     */
    private fun toggleClearButton(clearButton: ImageView, appCompatEditText: EditText) {
        if (appCompatEditText.text.toString().isNotEmpty() && appCompatEditText.isFocused) {
            clearButton.visibility = View.VISIBLE
        } else {
            clearButton.visibility = View.GONE
        }
        clearButton.setOnClickListener {
            appCompatEditText.setText("")
        }
    }

    /**
     * Default SMS mode, also used when leaving password mode.
     */
    internal fun resetLoginContent() {
        tv_login_type.text = "密码登录"
        tv_messages_login_tips.visibility = View.VISIBLE
        tv_login.text = "获取验证码"
        ll_pwd_login.visibility = View.GONE
        tv_forget_pwd.visibility = View.GONE

        mMzpDetector = MzpDetector(tv_login).watch(et_mobile)
        // Checks the agreement box first. While mCanGetSmsCode is true it sends a code of type "0"
        // for the typed mobile; during a countdown it just reopens the popup for the code already
        // sent.
        tv_login.setOnClickListener {
            val b = cbAll.isChecked
            if (!b) {
                showTip("请勾选工务园用户协议和隐私政策")
                return@setOnClickListener
            }
            KeyboardUtils.hideSoftInput(this)

            val mobile = et_mobile.text.toString()
            if (mCanGetSmsCode) {
                mSmsPresenter?.sendCode(mobile, "0")
            } else {
                showSmsInputPopup(mobile)
            }
        }
    }

    /**
     * Reads the mobile and password fields at callback time and sends them with the system info,
     * the current time string and fixed placeholder values.
     */
    override fun getRandomSuccess(secretRandom: SecretRandom) {
        val mobile = et_mobile.text.toString()
        val pwd = et_pwd.text.toString()
        Presenter.pwdLogin(
            mobile, pwd, mSystemInfo, "",
            TimeUtils.getNowString(), "nothing", "nothing"
        )
    }

    /**
     * Saves the access token and user number, then asks for the user sig. Both sig callbacks go on
     * to fetch user info, which finishes the routing.
     */
    override fun loginSuccess(loginInfo: LoginInfo?) {
        showTip("登录成功")

        mIsFirst = loginInfo != null && loginInfo.isFirst
        TokenUtils.saveToken(loginInfo!!.accessToken, loginInfo.userNo)

        mUserSigPresenter.getUserSig()

        UserInfoManager.saveLoginAccount(loginInfo.mobile)
    }

    /**
     * Hides the keyboard so the dialog with the server message is not covered.
     */
    override fun loginFailed(message: String) {
        KeyboardUtils.hideSoftInput(this)

        TipConfirmDialog(this).setTitle("提示")
            .setDialogMessage(message)
            .setConfirmText("知道了")
            .build()
            .showDialog()
    }

    /**
     * Logs in with the phone number from the one-key result. The auth screen is closed whether or
     * not data is null.
     */
    override fun getMobileSuccess(data: OneKeyLoginEntity?) {
        if (data != null) {
            Presenter.oneKeyLogin(data.info.tel, mSystemInfo)
        }

        //关闭一键登录界面
        OxClientEntry.finishAuthActivity()
    }

    /**
     * A first login goes to resume creation. Otherwise the main screen opens and every other
     * activity is finished, including this one.
     */
    override fun getUserInfoSuccess(userInfo: UserInfoV2?) {
        UserInfoManager.saveUserInfo(userInfo)
        if (mIsFirst) {
            CreateResumeActivity.start(this, mIsFirst, true)
        } else {
            MainActivity.start(this, 0)
            ActivityUtils.finishOtherActivities(MainActivity::class.java)
        }
        //关闭一键登录界面
        OxClientEntry.finishAuthActivity()
    }

    /**
     * Runs after a code was sent. The number is checked only to decide whether the popup opens,
     * while the countdown starts in both cases.
     */
    override fun sendCodeSuccess() {
        val mobile = et_mobile.text.toString()
        if (!StringUtils.isMobileNumber(mobile)) {
            showTip("请输入正确的手机号码")
        } else {
            showSmsInputPopup(mobile)
        }
        startCountdown()
    }

    /**
     * Counts down 120 000 ms in 1 s ticks. Integer division shows 59 400 ms left as "59".
     */
    private fun startCountdown() {
        mCountDownTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // While password mode is shown, a tick changes nothing, and mCanGetSmsCode is not
                // cleared.
                if (!mIsPwdLogin) {
                    mCanGetSmsCode = false
                    val time = (millisUntilFinished / 1000).toString() + ""
                    tv_login.text = "输入验证码"
                    mSmsLoginPopup?.setCountdownInfo("$time" + "秒后重新获取")
                }
            }

            override fun onFinish() {
                if (!mIsPwdLogin) {
                    mCanGetSmsCode = true
                    tv_login.text = "获取验证码"
                    mSmsLoginPopup?.setCountdownInfo("获取验证码")
                }
            }
        }
        (mCountDownTimer as CountDownTimer).start()
    }

    /**
     * Reuses one popup, sets the mobile it shows and replaces both listeners on each call.
     */
    private fun showSmsInputPopup(mobile: String) {
        if (mSmsLoginPopup == null) {
            mSmsLoginPopup = XPopup.Builder(this)
                .asCustom(SmsLoginPopup(this)) as SmsLoginPopup
            mSmsLoginPopup?.show()
        } else {
            mSmsLoginPopup?.show()
        }

        mSmsLoginPopup?.setMobile(mobile)

        // 输入结束监听器
        mSmsLoginPopup?.setOnInputCompleteListener(object :
            PhoneCodeView.OnFinishEditListener {
            // A full code triggers smsLogin with the current mobile field and the popup's content,
            // then the popup input is reset for a possible retry.
            override fun OnFinisEdit(text: String) {
                Presenter?.smsLogin(
                    et_mobile.text.toString(), mSmsLoginPopup!!.content,
                    mSystemInfo, "", TimeUtils.getNowString(), "nothing", "nothing"
                )

                mSmsLoginPopup!!.reset()
            }
        })
        //重新发送验证码
        mSmsLoginPopup?.setOnReSendCodeListener {
            // Resends to the mobile captured when the popup was opened, not the current field
            // text.
            mSmsPresenter?.sendCode(mobile, "0")
        }
    }

    /**
     * Stops RxBus delivery and the countdown and closes both popups, so no callback touches views
     * after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
        if (mMzpDetector != null) mMzpDetector!!.clear()
        mUserInfoPresenter?.detach()
        mSmsLoginPopup?.dismiss()

        mCountDownTimer?.cancel()

        mAccountListPop?.dismiss()
    }

    /**
     * Downloads the upgrade APK to the event's path. It installs on completion and, on error,
     * restarts the task only if reuse() allows it.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onHand2Download(event: NotifyStartDownloadEvent) {
        val downloadManager = DownloadManager(this)
        downloadManager.downLoad(event.url, event.apkFilePath)
        downloadManager.setOnDownloadListener(object :
            DownloadManager.OnDownloadListener {
            override fun onPending(
                task: BaseDownloadTask?,
                soFarBytes: Int,
                totalBytes: Int
            ) {

            }


            override fun onProgress(
                task: BaseDownloadTask?,
                soFarBytes: Int,
                totalBytes: Int
            ) {

            }

            override fun onComplete(task: BaseDownloadTask?) {
                AppUtils.installApp(task!!.targetFilePath)
            }

            override fun onError(
                task: BaseDownloadTask?,
                e: Throwable?
            ) {
                try {
                    if (task != null && task.reuse()) {
                        task.start()
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }
        })
    }

    /**
     * Success and failure of the sig request both fetch user info, so a failed sig never blocks
     * login.
     */
    override fun getUserSigSuccess(data: UserSigInfo) {
        mUserInfoPresenter!!.getUserInfo()
    }

    override fun getUserSigFail() {
        mUserInfoPresenter!!.getUserInfo()
    }

    override fun getImUserInfoSuccess() {
        super.getImUserInfoSuccess()
    }
}
