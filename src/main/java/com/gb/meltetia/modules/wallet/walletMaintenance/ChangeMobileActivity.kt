/*
 * Lets the user replace the phone number bound to a wallet in two round trips. It fetches a random
 * key to configure the password field, then applies with old number, new number, password
 * ciphertext and key. A successful apply opens an SMS dialog whose confirm verifies the code and
 * whose resend repeats the apply. mNewMobile carries the number from the click handler to the
 * apply-success callback.
 */
package com.gb.meltetia.modules.wallet.walletMaintenance

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.expand.initPge
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.modules.accountApply.RandomResultInfo
import com.gb.meltetia.modules.wallet.MyWalletInfo
import com.gb.meltetia.modules.wallet.common.RandomResultContact
import com.gb.meltetia.modules.wallet.common.RandomResultPresenter
import com.meltetia.commonlibrary.util.MzpDetector
import com.meltetia.commonlibrary.view.dialog.SmsTipConfirmDialog
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog

import kotlinx.android.synthetic.main.wallet_change_mobile_fragment.*

class ChangeMobileActivity : BaseActivity<ChangeMobileContact.Presenter>(), ChangeMobileContact.View, RandomResultContact.View {

    init {
        // Runs when the instance is constructed, so the native library is loaded before init
        // touches psdEditText.
        System.loadLibrary("PassGuard")
    }

    private var mMzpDetector: MzpDetector? = null
    // Separate presenter for the random-key request, whose result arrives in
    // getRandomResultSuccess; onDestroy detaches it explicitly.
    private val mRandomResultPresenter: RandomResultPresenter by lazy { RandomResultPresenter(this) }
    private var mMyWalletInfo: MyWalletInfo? = null
    private var mOldMobile = ""
    // Filled by getRandomResultSuccess; an apply sent before that callback arrives goes out with
    // the initial value.
    private var mRandomKey = ""

    // Built on the first successful apply and reused afterwards.
    private var mSmsDialog: SmsTipConfirmDialog? = null
    private var mNewMobile = ""

    companion object {
        @JvmStatic
        fun start(context: Context, myWalletInfo: MyWalletInfo) {
            val intent = Intent(context, ChangeMobileActivity::class.java)
            // The MyWalletInfo extra under key data is required: init asserts it non-null and
            // reads its phone.
            intent.putExtra("data", myWalletInfo)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): ChangeMobileContact.Presenter {
        return ChangeMobilePresenter(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        mMyWalletInfo = intent.getParcelableExtra("data")
        mOldMobile = mMyWalletInfo!!.phone
        // Requested at start so the password field can be set up with the server's license and key
        // material before submission.
        mRandomResultPresenter.getRandom()
        iiv_mobile_old.setText(mOldMobile)
        // MzpDetector is attached to the apply button and watches the new-mobile input and the
        // password field.
        mMzpDetector = MzpDetector(tv_apply).watch(iiv_mobile_new.editText).watch(psdEditText)
        tv_apply.setOnClickListener {
            psdEditText.StopPassGuardKeyBoard()
            mNewMobile = iiv_mobile_new.content
            // Rejects an unchanged number locally with a tip, and makes no network call.
            if (mOldMobile == mNewMobile) {
                showTip("新绑定手机号与原手机号一致，请更换手机号")
                return@setOnClickListener
            }
            changeMobileApply(mOldMobile, mNewMobile)
        }

    }

    private fun showSmsDialog(newMobile: String) {
        if (mSmsDialog == null) {
            mSmsDialog = SmsTipConfirmDialog(this)
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmText("验证")
                    .setTitle("验证手机号")
                    .setDialogMessage(buildDialogMessage(newMobile))
                    .build()
            mSmsDialog!!.startCountDown()
        }
        // Message and listeners are reset on every call, so a reused dialog uses the current new
        // number rather than the one from its first creation.
        mSmsDialog!!.setDialogMessage(buildDialogMessage(newMobile))
        mSmsDialog!!.setOnSendCodeListener(object : SmsTipConfirmDialog.OnSendCodeListener {
            override fun onSendCode() {
                // Resend repeats the whole apply, reading the password ciphertext and random key
                // again at that moment.
                changeMobileApply(mOldMobile, newMobile)
            }
        })
        mSmsDialog!!.setOnConfirmListener(object : SmsTipConfirmDialog.OnConfirmListener {
            override fun onConfirm(s: String?) {
                KeyboardUtils.hideSoftInput(this@ChangeMobileActivity)
                Presenter.changeMobileVerify(newMobile, s!!)
            }
        })
        mSmsDialog!!.show()
        mSmsDialog!!.focus()
    }

    private fun buildDialogMessage(newMobile: String): SpannableStringBuilder {
        val spanUtils = SpanUtils()
        val builder = spanUtils
                .append("向")
                .append(newMobile)
                .setForegroundColor(Color.parseColor("#FF730F"))
                .append("发送短信验证码(留意“ACCP”短信)，填写短信验证码后完成绑定手机号修改。")
                .setForegroundColor(Color.parseColor("#000000"))
                .create()
        return builder
    }

    private fun changeMobileApply(oldMobile: String, newMobile: String) {
        // The password leaves only as the field's ciphertext, paired with mRandomKey from the
        // random-key response.
        Presenter.changeMobileApply(oldMobile, newMobile, psdEditText.rsaaesCiphertext, mRandomKey)
    }

    override fun changeMobileApplySuccess() {
        showSmsDialog(mNewMobile)
        mSmsDialog!!.startCountDown()
    }

    private var mTipDialog: TipConfirmDialog? = null

    // Reached only for failures the presenter maps to statusCode 1; each call builds a new dialog
    // and keeps the latest in mTipDialog for onDestroy.
    override fun changeMobileApplyFailed(message: String) {
        mTipDialog = TipConfirmDialog(this)
                .setDialogMessage(message)
                .setConfirmText("好的")
                .build()
                .showDialog()
    }

    override fun getRandomResultSuccess(randomResultInfo: RandomResultInfo) {
        mRandomKey = randomResultInfo.random_key
        // Configures the password field with license, random value and RSA public key so it can
        // produce the ciphertext sent alongside mRandomKey.
        psdEditText.initPge(randomResultInfo.license, randomResultInfo.random_value, randomResultInfo.rsa_public_content)
    }

    override fun changeMobileVerifySuccess() {
        showTip("修改成功")
        mSmsDialog?.dismiss()
        finish()
    }

    override fun onDestroy() {
        psdEditText?.destory()
        mMzpDetector?.clear()
        mSmsDialog?.dismiss()
        mTipDialog?.dismiss()
        mRandomResultPresenter.detach()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.wallet_change_mobile_fragment
    }

}
