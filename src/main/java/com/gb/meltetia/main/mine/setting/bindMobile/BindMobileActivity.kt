/*
 * Lets the user request an SMS code for an 11-character number and then submit that number with
 * the code. Tapping the code button stores the typed number in pendingMobile and calls sendCode.
 * On sendCodeSuccess the number moves into mobile and the button is locked under a 60-second
 * countdown. Submit runs checkInput, then sends mobile with the typed code, so the number sent is
 * the last one that got a code. onDestroy cancels any countdown.
 */
package com.gb.meltetia.main.mine.setting.bindMobile

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText

import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 这个绑定新手机的功能有逻辑问题，干掉
 */
@Deprecated("这个绑定新手机的功能有逻辑问题，干掉")
class BindMobileActivity : BaseActivity<BindMobileContact.Presenter>(), BindMobileContact.View {
    /**
     * Holds at most one countdown. sendCodeSuccess replaces it and onDestroy cancels it.
     */
    private var timer: CountDownTimer? = null
    private val format: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }
    /**
     * Set only in sendCodeSuccess. It stays empty until a send succeeds.
     */
    private var mobile:String = ""
    /**
     * Holds the number between the tap and the success callback, so a failed send leaves mobile
     * unchanged.
     */
    private var pendingMobile: String = ""

    override fun createPresenter(): BindMobileContact.Presenter {
       return BindMobilePresenter(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    override fun sendCodeSuccess() {
        val textView = findViewById<EditText>(R.id.edt_bind_mobile_phone)
        // The number is the one captured when the send button was tapped.
        mobile = pendingMobile
        // Cancelling first keeps a repeated success from leaving two timers that both update the
        // same button.
        timer?.cancel()
        // Runs 60000 ms with a tick every 1000 ms. The label shows whole seconds by integer
        // division, so 42700 ms left shows 42.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<Button>(R.id.btn_bind_mobile_verificationCode).isEnabled = false
                findViewById<Button>(R.id.btn_bind_mobile_verificationCode).text =
                    "已发送(" + millisUntilFinished / 1000 + ")"
            }

            override fun onFinish() {
                findViewById<Button>(R.id.btn_bind_mobile_verificationCode).isEnabled = true
                findViewById<Button>(R.id.btn_bind_mobile_verificationCode).text =
                    "重新获取验证码"
            }
        }
        timer?.start()
        showTip("短信已发送，请注意查收")
    }

    private fun initView() {
        findViewById<Button>(R.id.btn_bind_mobile_verificationCode).setOnClickListener {
            val phoneNum = findViewById<EditText>(R.id.edt_bind_mobile_phone).text.toString()
            // Only the length is checked. Non-digit characters still pass.
            if (phoneNum.length == 11) {
                pendingMobile = phoneNum
                Presenter.sendCode(phoneNum,"17")
            } else  {
                showTip("手机号不正确")
            }
        }
        findViewById<Button>(R.id.btn_bind_mobile_post).setOnClickListener {
            if(checkInput()){
                Presenter.bindMobile(mobile,findViewById<EditText>(R.id.edt_bind_mobile_verificationCode).text.toString())
            }
        }
    }

    override fun bindMobileSuccess() {
        showTip("绑定成功")
    }

    /**
     * Checks run in order and the first failure shows its tip and returns false. The empty check
     * comes before the length check so an empty field gets its own message.
     */
    private fun checkInput(): Boolean {
        if ((findViewById<EditText>(R.id.edt_bind_mobile_phone).text.toString()).isEmpty()) {
            showTip("手机号不能为空")
            return false
        }
        if ((findViewById<EditText>(R.id.edt_bind_mobile_phone).text.toString()).length != 11) {
            showTip("手机号不正确")
            return false
        }

        if ((findViewById<EditText>(R.id.edt_bind_mobile_verificationCode).text.toString()).isEmpty()) {
            showTip("验证码不能为空")
            return false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_bind_mobile
    }

}
