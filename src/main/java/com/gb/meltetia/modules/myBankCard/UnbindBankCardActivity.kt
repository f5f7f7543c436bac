/*
 * Unbinds a bank card passed in by the caller. On init it asks RandomResultPresenter for a random
 * result, and on success stores it and sets up the password field with its license, random value
 * and RSA public content. The unbind button sends the card id, account number, password ciphertext
 * and random_key to the unbind presenter. Success and failure both show one dialog whose confirm
 * closes the screen. onDestroy detaches the random presenter, clears the detector and dismisses
 * any open dialog.
 */
package com.gb.meltetia.modules.myBankCard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView

import com.gb.meltetia.R
import com.gb.meltetia.expand.initPge
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.modules.accountApply.RandomResultInfo
import com.gb.meltetia.modules.wallet.common.RandomResultContact
import com.gb.meltetia.modules.wallet.common.RandomResultPresenter
import com.meltetia.commonlibrary.util.MzpDetector
import com.meltetia.commonlibrary.view.InfoInputView
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog

import kotlinx.android.synthetic.main.activity_unbind_bank_card.*

class UnbindBankCardActivity : BaseActivity<UnBindBankCardContact.Presenter>(),
        UnBindBankCardContact.View, RandomResultContact.View {

    companion object {
        @JvmStatic
        fun start(context: Context, item: Item) {
            val intent = Intent(context, UnbindBankCardActivity::class.java)
            intent.putExtra("bankCardInfo", item)
            context.startActivity(intent)
        }
    }


    override fun createPresenter() = UnbindBankCardPresenter(this)

    // Read lazily on first use, so the cast only runs then; a missing extra or one of another type
    // makes the cast throw.
    private val bankCardInfo by lazy { intent.getParcelableExtra<Parcelable>("bankCardInfo") as Item }

    private var mzpDetector: MzpDetector? = null
    private val mRandomResultPresenter by lazy { RandomResultPresenter(this) }

    // Stays null until getRandomResultSuccess runs, and the click handler depends on it.
    private var mRandomResultInfo: RandomResultInfo? = null
    private var mTipDialog: TipConfirmDialog? = null
    override fun init(savedInstanceState: Bundle?) {
        // The random request is started first because unbinding needs its random_key and the
        // password field needs its values.
        mRandomResultPresenter.getRandom()
        // The detector is built on the unbind button and watches both the card-number input and
        // the password field.
        mzpDetector = MzpDetector(findViewById<TextView>(R.id.tv_unbind) as View)
                .watch(findViewById<InfoInputView>(R.id.iiv_bank_card_number).editText)
                .watch(psdEditText)
        iiv_bank_card_number.setText(bankCardInfo.linked_acctno)
        tv_unbind.setOnClickListener {
            // Until a random result has arrived this block is skipped, so taps do nothing and no
            // request is sent.
            mRandomResultInfo?.run {
                Presenter.unbind(bankCardInfo.id, bankCardInfo.linked_acctno, psdEditText.rsaaesCiphertext.toString(), random_key)
            }
        }
    }

    override fun getRandomResultSuccess(randomResultInfo: RandomResultInfo) {
        mRandomResultInfo = randomResultInfo
        // The password field is set up here, so its ciphertext is only read after a random result
        // exists.
        psdEditText.initPge(
                randomResultInfo.license,
                randomResultInfo.random_value,
                randomResultInfo.rsa_public_content
        )
    }

    override fun unbindSuccess(msg: String) {
        showUnbindTip(msg)
    }

    // Failure reuses the success dialog, so either outcome ends the screen once the user confirms.
    override fun unbindFail(msg: String) {
        showUnbindTip(msg)
    }

    private fun showUnbindTip(msg: String) {
        // The dialog is kept in a field so onDestroy can dismiss it if the activity goes away
        // while it is showing.
        mTipDialog = TipConfirmDialog(this).setDialogMessage(msg)
                .setConfirmText("好的")
                .setOnConfirmListener(object : TipConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        finish()
                    }
                })
                .build()
                .showDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        mRandomResultPresenter.detach()
        mzpDetector?.clear()
        mTipDialog?.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_unbind_bank_card
    }


}
