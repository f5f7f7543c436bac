/*
 * First step of the flow. It shows the user's mobile number masked, sends an SMS code of type
 * `"5"` as soon as it is initialised, and resends when the tip text is tapped. Sending goes
 * through a separate `SmsPresenter`. A successful send starts a countdown on that tip. Tapping
 * next step asks this fragment's own presenter to verify the typed code. On success,
 * `TransactionPwdSetFragment` is added to `fl_container` with the mobile number and the code.
 * `onDestroy` tears down the countdown, the `MzpDetector` and the `SmsPresenter`.
 */
package com.gb.meltetia.main.mine.setting.transactionPassword

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.gb.meltetia.R
import com.gb.meltetia.commonUI.commonpresenter.sms.SmsContact
import com.gb.meltetia.commonUI.commonpresenter.sms.SmsPresenter
import com.gb.meltetia.framework.BaseFragment
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.util.CountdownManager
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.util.MzpDetector
import com.meltetia.commonlibrary.util.user.UserInfoManager

class TransactionPwdSmsFragment : BaseFragment<TransactionPwdSmsContact.Presenter>(), TransactionPwdSmsContact.View, SmsContact.View {

    companion object {
        @JvmStatic
        fun newInstance() = TransactionPwdSmsFragment()
    }

    override fun createPresenter(): TransactionPwdSmsPresenter = TransactionPwdSmsPresenter(this)

    /**
     * Null until the first successful send, which is why `onDestroy` uses a safe call.
     */
    private var mCountdownManager: CountdownManager? = null

    private var mMzpDetector: MzpDetector? = null

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        // Must run before `sendSms` below, because `sendSms` reads `mMobile`. Without it the code
        // would be requested for an empty number.
        initDate()

        // The detector is bound to the next-step view and watches the code field. It is cleared in
        // `onDestroy`.
        mMzpDetector = MzpDetector(requireView().findViewById(R.id.next_step))
                .watch(requireView().findViewById<AppCompatEditText>(R.id.aet_verification_code))

        setSendCodeListener()

        setNextStepListener()

        sendSms()
    }

    override fun getLayoutId(): Int = R.layout.fragment_get_code_layout

    /**
     * Created on the first `sendSms`. `init` always calls `sendSms`, so it already exists when
     * `onDestroy` detaches it.
     */
    private val mSmsPresenter: SmsPresenter by lazy { SmsPresenter(this) }

    /**
     * Fetched once on first access, and read only by `initDate`.
     */
    private val mUserInfo: UserInfoV2 by lazy { UserInfoManager.getUserInfo() }

    private fun setSendCodeListener() {
        requireView().findViewById<TextView>(R.id.tv_verification_code_tips).setOnClickListener { sendSms() }
    }

    private fun sendSms() {
        // The type `"5"` must match the one passed to `verifySmsCode` in `setNextStepListener`.
        mSmsPresenter.sendCode(mMobile, "5")

    }

    private fun setNextStepListener() {
        requireView().findViewById<TextView>(R.id.next_step).setOnClickListener {
            // The code is read at click time and passed on without any local check, including when
            // it is empty.
            val smsCode = requireView().findViewById<AppCompatEditText>(R.id.aet_verification_code).editableText.toString()
            Presenter.verifySmsCode(mMobile, smsCode, "5")
        }
    }

    override fun verifySmsCodeSuccess() {
        // The code is read from the field again when verification succeeds. The next step
        // therefore receives the field's content at that moment.
        MyFragmentUtilsWrapper.addDefault(supportFragmentManager,
                TransactionPwdSetFragment.newInstance(
                        mobile = mMobile,
                        smsCode = requireView().findViewById<AppCompatEditText>(R.id.aet_verification_code).editableText.toString()
                ), R.id.fl_container
        )
    }

    override fun sendCodeSuccess() {
        // Each successful send builds a new countdown on the same tip view that triggers
        // resending.
        mCountdownManager = CountdownManager().with(requireView().findViewById<TextView>(R.id.tv_verification_code_tips))
                .setCountdownContent("", "获取验证码")
                .startCountdown()
    }

    /**
     * Keeps the full, unmasked number. It is the value used in every request.
     */
    private var mMobile: String = ""

    private fun initDate() {
        mMobile = mUserInfo.mobile
        // With an empty number, `tv_mobile` keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(mMobile)) {
            // Only the displayed number is masked; mMobile keeps the full number for requests
            val maskedMobile = mMobile.replace(Regex("(\\d{3})\\d{6}(\\d{2})"), "$1******$2")
            requireView().findViewById<TextView>(R.id.tv_mobile).text = maskedMobile
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        mCountdownManager?.destroy()

        mMzpDetector?.clear()

        // The `SmsPresenter` is detached here because this fragment created it.
        mSmsPresenter.detach()
    }
}
