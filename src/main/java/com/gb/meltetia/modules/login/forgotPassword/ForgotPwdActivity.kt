/*
 * One screen handles both changing and resetting a password, chosen by the "type" extra that start
 * puts on the intent. init reads the type, sets the title and whether the mobile field can be
 * edited, ties the confirm button to the three inputs through MzpDetector, and wires the two click
 * handlers. Requesting a code creates a fresh SmsPresenter, and its sendCodeSuccess callback
 * starts a 60-second countdown that keeps the get-code button disabled. Confirm sends mobile, code
 * and password to the ForgotPwdContact presenter, whose success callbacks show a tip and close the
 * screen. onDestroy cancels the timer and detaches the SMS presenter.
 */
package com.gb.meltetia.modules.login.forgotPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer

import com.gb.meltetia.R
import com.gb.meltetia.commonUI.commonpresenter.sms.SmsContact
import com.gb.meltetia.commonUI.commonpresenter.sms.SmsPresenter
import com.gb.meltetia.framework.BaseActivity
import com.meltetia.commonlibrary.util.MzpDetector
import com.meltetia.commonlibrary.util.StringUtils
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.InfoInputView
import com.meltetia.commonlibrary.view.TitleBar
import kotlinx.android.synthetic.main.login_password_activity.*

class ForgotPwdActivity : BaseActivity<ForgotPwdContact.Presenter>(),
    ForgotPwdContact.View, SmsContact.View {
    // Holds CHANGE_PASSWORD or FORGOT_PASSWORD, or -1 when the extra is missing. With -1 neither
    // when branch matches, confirm does nothing, and a code request sends type "3".
    private var mType: Int? = null
    private var mCountDownTimer: CountDownTimer? = null
    private var mMzpDetector: MzpDetector? = null
    private var mSmsPresenter: SmsPresenter? = null

    override fun createPresenter(): ForgotPwdContact.Presenter {
        return ForgotPwdPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.login_password_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        mType = intent.getIntExtra("type", -1)
        when (mType) {
            // When changing a password, the mobile comes from the logged-in user and is locked
            // against edits.
            CHANGE_PASSWORD -> {
                (findViewById<TitleBar>(R.id.titleBar))
                    .setTitle("\u4fee\u6539\u5bc6\u7801")
                (findViewById<InfoInputView>(R.id.iiv_mobile)).setText(UserInfoManager.getLoginMobile())
                (findViewById<InfoInputView>(R.id.iiv_mobile)).setCanEditable(false)
            }
            FORGOT_PASSWORD -> {
                (findViewById<TitleBar>(R.id.titleBar))
                    .setTitle("\u5fd8\u8bb0\u5bc6\u7801")
                (findViewById<InfoInputView>(R.id.iiv_mobile)).setCanEditable(true)
            }
        }

        // Builds an MzpDetector on the confirm button and registers the mobile, SMS-code and
        // password edit texts with it. Each watch call returns the detector, which is why the
        // calls can be chained.
        mMzpDetector = MzpDetector(tv_confirm)
            .watch(iiv_mobile.editText)
            .watch(iiv_sms_code.editText)
            .watch(iiv_pwd.editText)

        initGetCodeClickListener()
        setConfirmClickListener()
    }

    private fun initGetCodeClickListener() {
        iiv_sms_code.setOnRightTextClickListener {
            val mobile = iiv_mobile.content
            // A code is requested only for a non-empty value that passes
            // StringUtils.isMobileNumber; anything else just shows a tip.
            if (mobile.isNotEmpty() && StringUtils.isMobileNumber(mobile)) {
                // Each request detaches the previous SmsPresenter before replacing it, so only the
                // newest one stays attached.
                mSmsPresenter?.detach()
                mSmsPresenter = SmsPresenter(this)
                // SMS code type: "2" for a forgotten password, "3" otherwise
                mSmsPresenter?.sendCode(
                    mobile,
                    if (mType == FORGOT_PASSWORD) "2"
                    else "3"
                )
            } else {
                showTip("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801")
            }
        }
    }

    override fun sendCodeSuccess() {
        startCountdown()
    }

    private fun setConfirmClickListener() {
        tv_confirm.setOnClickListener {
            when (mType) {
                CHANGE_PASSWORD -> {
                    Presenter.confirmChangePassword(
                        iiv_mobile.content,
                        iiv_sms_code.content,
                        iiv_pwd.content
                    )
                }
                FORGOT_PASSWORD -> {
                    Presenter.confirmForgotPassword(
                        iiv_mobile.content,
                        iiv_sms_code.content,
                        iiv_pwd.content
                    )
                }
            }
        }
    }

    override fun forgotPasswordSuccess() {
        showTip("\u8bbe\u7f6e\u5bc6\u7801\u6210\u529f")
        finish()
    }

    override fun changePasswordSuccess() {
        showTip("\u4fee\u6539\u5bc6\u7801\u6210\u529f")
        finish()
    }

    private fun startCountdown() {
        // Runs for 60000 ms with a tick every 1000 ms. Whole seconds come from integer division,
        // so 58400 ms left shows 58.
        mCountDownTimer = object : CountDownTimer((1000 * 60).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val time = "${millisUntilFinished / 1000}"
                // Disabling on every tick keeps the right-hand button off until onFinish
                // re-enables it and restores its label.
                iiv_sms_code.llRight.isEnabled = false
                iiv_sms_code.setRightText(
                    "${time}\u79d2\u540e\u91cd\u65b0\u83b7\u53d6"
                )
            }

            override fun onFinish() {
                iiv_sms_code.llRight.isEnabled = true
                iiv_sms_code.setRightText("\u83b7\u53d6\u9a8c\u8bc1\u7801")
            }
        }
        mCountDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later ticks from touching views of the destroyed activity.
        mCountDownTimer?.cancel()
        mSmsPresenter?.detach()
    }

    companion object {
        /**
         * These values are compared against the "type" extra both in init and in the confirm
         * handler.
         */
        const val CHANGE_PASSWORD = 1
        const val FORGOT_PASSWORD = 2

        @JvmStatic
        fun start(context: Context, type: Int) {
            context.startActivity(
                Intent(context, ForgotPwdActivity::class.java)
                    .putExtra("type", type)
            )
        }
    }
}
