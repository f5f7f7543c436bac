/*
 * Runs the first step of binding a bank card. It fetches random data through RandomResultPresenter
 * and uses it to set up the PassGuardEdit password field. It then submits the card number, the
 * phone, the password ciphertext and random_key to the presenter from createPresenter. On
 * stepFirstSuccess it adds BindBankCardStepSecondFragment into fl_container; on submitFail it
 * shows the message in a dialog. onDestroy releases the detector, the dialogs and the random
 * presenter.
 */
package com.gb.meltetia.modules.myBankCard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import cn.passguard.PassGuardEdit

import com.gb.meltetia.R
import com.gb.meltetia.expand.initPge
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.modules.accountApply.RandomResultInfo
import com.gb.meltetia.modules.wallet.common.RandomResultContact
import com.gb.meltetia.modules.wallet.common.RandomResultPresenter
import com.meltetia.commonlibrary.util.BankCardTextWatcher
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.util.MzpDetector
import com.meltetia.commonlibrary.view.InfoInputView
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog

/**
 * description:绑定银行卡
 */
class BindBankCardActivity : BaseActivity<BindBankCardContact.Presenter>(), BindBankCardContact.View, RandomResultContact.View {

    /**
     * Stays null until getRandomResultSuccess runs. While it is null the apply button does
     * nothing, so submit can't be called before the password field is set up.
     */
    private var mRandomResultInfo: RandomResultInfo? = null

    /**
     * Created lazily on its first use in init, with this activity as its RandomResultContact.View.
     */
    private val mRandomResultPresenter by lazy { RandomResultPresenter(this) }

    override fun getRandomResultSuccess(randomResultInfo: RandomResultInfo) {
        mRandomResultInfo = randomResultInfo
        //初始化控件安全键盘
        val pge = findViewById<PassGuardEdit>(R.id.psdEditText)
        // The field is set up from the license, random value and RSA public content. The
        // random_key from this same response is sent with the ciphertext when the user submits.
        pge.initPge(randomResultInfo.license, randomResultInfo.random_value, randomResultInfo.rsa_public_content)
    }


    override fun createPresenter() = BindBankCardStepFirstPresenter(this)


    override fun getLayoutId() = R.layout.bind_bank_card_activity

    private var mMzpDetector: MzpDetector? = null

    private var mTipConfirmDialog: TipConfirmDialog? = null

    private var mBankCardDialog: TipConfirmDialog? = null

    private var mPhoneDialog: TipConfirmDialog? = null

    override fun init(savedInstanceState: Bundle?) {
        mRandomResultPresenter.getRandom()
        findViewById<TextView>(R.id.tv_apply).setOnClickListener {
            if (mRandomResultInfo != null) {
                // The values are read from the inputs at click time, in the order submit expects:
                // card number, phone, password ciphertext, random_key.
                Presenter.submit(findViewById<InfoInputView>(R.id.iiv_bank_card_number).getContent(),
                        findViewById<InfoInputView>(R.id.iiv_phone).getContent(),
                        findViewById<PassGuardEdit>(R.id.psdEditText).rsaaesCiphertext.toString(), mRandomResultInfo?.random_key!!)
            }
        }
        BankCardTextWatcher.bind(findViewById<InfoInputView>(R.id.iiv_bank_card_number).getEditText())
        // The detector gets tv_apply and watches the card, phone and password inputs. It is kept
        // in a field so onDestroy can clear it.
        mMzpDetector = MzpDetector(findViewById<TextView>(R.id.tv_apply))
                .watch(findViewById<InfoInputView>(R.id.iiv_bank_card_number).getEditText())
                .watch(findViewById<InfoInputView>(R.id.iiv_phone).getEditText())
                .watch(findViewById<PassGuardEdit>(R.id.psdEditText) as EditText)

        findViewById<InfoInputView>(R.id.iiv_bank_card_number).setOnArrowClickListener(object : InfoInputView.OnArrowClickListener {

            override fun onArrowClick() {
                // Kept in a field so onDestroy can dismiss it. Each tap on the arrow replaces the
                // reference with a new dialog, so only the latest one is tracked.
                mBankCardDialog = TipConfirmDialog(this@BindBankCardActivity)
                        .setDialogMessage("只支持绑定借记银行卡，不支持信用卡。")
                        .setConfirmText("知道了")
                        .showDialog()
            }
        })

        findViewById<InfoInputView>(R.id.iiv_phone).setOnArrowClickListener(object : InfoInputView.OnArrowClickListener {
            override fun onArrowClick() {
                // Same pattern as the card arrow: only the most recent phone hint dialog is kept
                // for dismissal.
                mPhoneDialog = TipConfirmDialog(this@BindBankCardActivity)
                        .setDialogMessage("银行预留手机号是您在银行柜台办卡时预设 的手机号，如遗忘请联系银行客服处理。")
                        .setConfirmText("知道了")
                        .showDialog()
            }
        })

    }

    override fun stepFirstSuccess() {
        // Phone and card number are read again from the inputs at this point, so the second step
        // gets whatever they hold now. newInstance takes the phone first, then the card number.
        MyFragmentUtilsWrapper.addDefault(supportFragmentManager, BindBankCardStepSecondFragment.newInstance(findViewById<InfoInputView>(R.id.iiv_phone).getContent(),
                findViewById<InfoInputView>(R.id.iiv_bank_card_number).getContent())
                , R.id.fl_container)
    }

    override fun submitFail(msg: String) {
        // Each failure creates a new dialog, and only the latest one is kept for onDestroy.
        mTipConfirmDialog = TipConfirmDialog(this)
                .setDialogMessage(msg)
                .setConfirmText("好的")
                .build().showDialog()
    }

    /**
     * After super.onDestroy, the detector is cleared, any of the three dialogs still referenced is
     * dismissed, and the random presenter is detached.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMzpDetector?.clear()
        mTipConfirmDialog?.dismiss()
        mBankCardDialog?.dismiss()
        mPhoneDialog?.dismiss()
        mRandomResultPresenter.detach()
    }

    companion object {


        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, BindBankCardActivity::class.java))
    }


}
