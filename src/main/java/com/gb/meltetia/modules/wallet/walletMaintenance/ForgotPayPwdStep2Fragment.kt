/*
 * Second step of recovering the payment password, where the user enters the SMS code and the new
 * password twice. Init fetches a random result. When it arrives, both password fields are set up
 * with its license, random value and RSA public key, the random key is stored, and the SMS
 * countdown and notice dialog start. Tapping the SMS field's right text re-checks the bank number
 * through ForgotPayPwdApplyPresenter, and a successful check restarts the countdown and dialog
 * with the returned mobile. Submitting compares the fields' md5 values and sends their ciphertexts
 * to the step-2 presenter; on success the fragment shows a tip and finishes.
 */
package com.gb.meltetia.modules.wallet.walletMaintenance

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View

import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.expand.initPge
import com.gb.meltetia.framework.BaseFragment
import com.gb.meltetia.modules.accountApply.RandomResultInfo
import com.gb.meltetia.modules.wallet.WalletInfoManager
import com.gb.meltetia.modules.wallet.common.RandomResultContact
import com.gb.meltetia.modules.wallet.common.RandomResultPresenter
import com.meltetia.commonlibrary.util.CountdownManager
import com.meltetia.commonlibrary.util.MzpDetector
import com.meltetia.commonlibrary.view.InfoInputView
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog

import kotlinx.android.synthetic.main.wallet_forgot_paypwd_step2_fragment.*

/**
 * 找回支付密码-修改密码
 */
class ForgotPayPwdStep2Fragment :
    BaseFragment<ForgotPayPwdStep2Contact.Presenter>(),
    ForgotPayPwdStep2Contact.View, RandomResultContact.View, ForgotPayPwdApplyContact.View {
    // Extra presenters created beside the main one; both are lazy and are detached in onDestroy.
    private val mRandomResultPresenter by lazy { RandomResultPresenter(this) }
    private val mForgotPayPwdApplyPresenter by lazy { ForgotPayPwdApplyPresenter(this) }

    companion object {
        @JvmStatic
        fun newInstance(bankNo: String, mobile: String) =
            ForgotPayPwdStep2Fragment().apply {
                arguments = Bundle().apply {
                    putString("bankNo", bankNo)
                    putString("mobile", mobile)
                }
            }
    }

    // Read from arguments in init and used both for the reset request and for resend checks.
    private var mBankNo: String = ""

    override fun createPresenter(): ForgotPayPwdStep2Presenter {
        return ForgotPayPwdStep2Presenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.wallet_forgot_paypwd_step2_fragment
    }

    private var mMzpDetector: MzpDetector? = null
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Arguments must be present, as newInstance ensures; a missing key yields an empty string.
        mBankNo = arguments!!.getString("bankNo", "")

        mMzpDetector = MzpDetector(tv_set)
            .watch(iiv_sms.editText)
            .watch(pget_pwd)
            .watch(pget_pwd_confirm)

        // The password fields are set up only when this result comes back, in
        // getRandomResultSuccess.
        mRandomResultPresenter.getRandom()

        tv_set.setOnClickListener {
            // Equality is judged on the two fields' md5 values, while only their ciphertexts are
            // sent.
            if (pget_pwd.md5 != pget_pwd_confirm.md5) {
                showTip("两次输入的密码不一致")
            } else {
                // The argument order follows the contract: password, confirmation, random key, SMS
                // code, bank number.
                Presenter.resetPayPassword(
                    pget_pwd.rsaaesCiphertext,
                    pget_pwd_confirm.rsaaesCiphertext,
                    mRandomKey!!,
                    iiv_sms.content,
                    mBankNo
                )
            }
        }
    }

    private var mRandomKey: String? = ""
    // Both password fields receive the same license, random value and public key, and the random
    // key kept here is sent with the reset.
    override fun getRandomResultSuccess(randomResultInfo: RandomResultInfo) {
        mRandomKey = randomResultInfo.random_key
        pget_pwd.initPge(
            randomResultInfo.license, randomResultInfo.random_value, randomResultInfo
                .rsa_public_content
        )
        pget_pwd_confirm.initPge(
            randomResultInfo.license, randomResultInfo.random_value, randomResultInfo
                .rsa_public_content
        )

        // The SMS listener, the first countdown and the dialog start only after the random result
        // arrives, not directly from init.
        setSmsListener()
    }

    private fun setSmsListener() {
        startCountdown()
        val mobile = arguments!!.getString("mobile", "")
        // The first dialog shows the mobile passed in through the arguments.
        showTipDialog(mobile)

        iiv_sms.setOnRightTextClickListener(object : InfoInputView.OnRightTextClickListener {
            override fun onRightTextClick() {
                // The resend tap does nothing while WalletInfoManager returns null.
                if (WalletInfoManager.getWalletInfo() != null) {
                    mForgotPayPwdApplyPresenter.checkBankNo(mBankNo)
                }
            }
        })
    }

    private var mTipDialog: TipConfirmDialog? = null

    private fun showTipDialog(mobile: String) {
        mTipDialog =
            TipConfirmDialog(mContext).setTitle("请查收短信验证码").setDialogMessage(
                buildDialogMessage(
                    mobile
                )
            ).setConfirmText("好的").build().showDialog()
    }

    private fun buildDialogMessage(mobile: String): SpannableStringBuilder {
        return SpanUtils()
            .append("系统已向您的银行预留手机号")
            .append(mobile)
            .setForegroundColor(Color.parseColor("#FF730F"))
            .append("发送短信验证码，请留意来自“银行”或“ACCP”的短信。如久未收到短信可以尝试重新发送。 ")
            .setForegroundColor(Color.parseColor("#000000")).create()
    }

    // The mobile here comes from the check response, so it can differ from the one in the
    // arguments.
    override fun checkBankNoSuccess(mobile: String) {
        startCountdown()
        showTipDialog(mobile)
    }

    // Reached only for status code 2, where the server message is shown as a tip.
    override fun checkBankNoFailed(message: String) {
        showTip(message)
    }

    private var mCountdownManager: CountdownManager? = null
    private fun startCountdown() {
        // Each call replaces the stored manager, so only the latest one is destroyed in onDestroy.
        mCountdownManager = CountdownManager().with(iiv_sms.tvRight)
            .setCountdownContent("已发送(%1\$s)", "发送验证码")
            .startCountdown()
    }


    override fun resetPayPasswordSuccess() {
        showTip("找回支付密码成功")
        finish()
    }

    // Releases what this fragment created: the detector, both extra presenters, the countdown and
    // the dialog.
    override fun onDestroy() {
        super.onDestroy()
        mMzpDetector?.clear()
        mRandomResultPresenter.detach()
        mForgotPayPwdApplyPresenter.detach()
        mCountdownManager?.destroy()
        mTipDialog?.dismiss()
    }
}
