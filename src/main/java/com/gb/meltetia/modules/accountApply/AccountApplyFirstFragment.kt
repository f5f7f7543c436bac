/*
 * Runs the first account application screen, where the user enters a bank card number and the
 * bank-reserved phone number. Tapping rl_next opens an SMS code dialog, and confirming a code
 * calls the presenter's verification. When verification succeeds, the screen disables the button,
 * shows progress, and calls next with both field values. A successful submit re-enables the
 * controls and posts the second-step fragment, carrying the entered phone, into the
 * activity-scoped AccountApplyViewModel, whose wallet info LiveData also pre-fills both fields.
 * Failures come back through submitFail or showTip, which re-enable the controls and show a tip
 * dialog.
 */
package com.gb.meltetia.modules.accountApply

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.expand.disable
import com.gb.meltetia.expand.enabled
import com.gb.meltetia.expand.invisible
import com.gb.meltetia.expand.visible
import com.gb.meltetia.framework.BaseFragment
import com.gb.meltetia.modules.wallet.MyWalletInfo
import com.meltetia.commonlibrary.util.BankCardTextWatcher
import com.meltetia.commonlibrary.util.MzpDetector
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.InfoInputView
import com.meltetia.commonlibrary.view.dialog.SmsTipConfirmDialog
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog

/**
 * 开户申请第一步：填写银行卡与预留手机号，并验证手机号
 */
class AccountApplyFirstFragment : BaseFragment<AccountApplyFirstContact.Presenter>(), AccountApplyFirstContact.View {

    /**
     * Created in init over rl_next and both input fields, and cleared in onDestroy.
     */
    private var mMzpDetector: MzpDetector? = null

    override fun getLayoutId(): Int = R.layout.fragment_account_apply_first

    companion object {
        @JvmStatic
        fun newInstance(): AccountApplyFirstFragment = AccountApplyFirstFragment()
    }

    override fun createPresenter(): AccountApplyFirstPresenter = AccountApplyFirstPresenter(this)

    /**
     * Scoped to the host activity, so fragments of the same activity share one instance;
     * activity!! requires the fragment to be attached on first access.
     */
    private val mAccountApplyViewModel: AccountApplyViewModel by lazy {
        ViewModelProvider(activity!!).get(AccountApplyViewModel::class.java)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        view.findViewById<RelativeLayout>(R.id.rl_next).setOnClickListener {
            showSmsDialog()
        }

        // Outside debug builds the SMS phone is the logged-in user's mobile; in debug builds
        // mUserPhone stays null until setTestPhone sets it, and showSmsDialog needs it non-null.
        if (!AppUtils.isAppDebug()) {
            val userInfo = UserInfoManager.getUserInfo()
            mUserPhone = userInfo.mobile

        }
        BankCardTextWatcher.bind(view.findViewById<InfoInputView>(R.id.iiv_bank_card_number).getEditText())
        view.findViewById<InfoInputView>(R.id.iiv_bank_card_number).detectionClearButton(R.drawable.ic_tips)
        view.findViewById<InfoInputView>(R.id.iiv_phone).detectionClearButton(R.drawable.ic_tips)


        view.findViewById<InfoInputView>(R.id.iiv_bank_card_number).setOnArrowClickListener(object : InfoInputView.OnArrowClickListener {
            override fun onArrowClick() {
                TipConfirmDialog(mContext)
                        .setDialogMessage("只支持绑定借记银行卡，不支持信用卡。")
                        .setConfirmText("好的")
                        .showDialog()
            }
        })
        view.findViewById<InfoInputView>(R.id.iiv_phone).setOnArrowClickListener(object : InfoInputView.OnArrowClickListener {
            override fun onArrowClick() {

                TipConfirmDialog(mContext)
                        .setDialogMessage("银行预留手机号是您在银行柜台办卡时预 设的手机号，如遗忘请联系银行客服处理。")
                        .setConfirmText("好的")
                        .showDialog()
            }
        })

        this.mMzpDetector = MzpDetector(view.findViewById<RelativeLayout>(R.id.rl_next))
                .watch(view.findViewById<InfoInputView>(R.id.iiv_bank_card_number).getEditText())
                .watch(view.findViewById<InfoInputView>(R.id.iiv_phone).getEditText())


        // Observed with the fragment as lifecycle owner, so each emitted wallet info overwrites
        // both fields with its bank number and linked phone.
        this.mAccountApplyViewModel.myWalletInfoLiveData.observe(this, Observer<MyWalletInfo> { myWalletInfo ->
            view.findViewById<InfoInputView>(R.id.iiv_bank_card_number).setText(myWalletInfo.getBankNo())
            view.findViewById<InfoInputView>(R.id.iiv_phone).setText(myWalletInfo.getLinkedPhone())
        })
    }


    /**
     * Reached after next succeeds; the second-step fragment is built from the phone field's
     * current content and handed over through the shared view model's mutableLiveData.
     */
    override fun submitSuccess() {
        enabledAll()
        mAccountApplyViewModel.mutableLiveData.value = AccountApplySecondFragment.newInstance(view!!.findViewById<InfoInputView>(R.id.iiv_phone).getContent())
    }

    /**
     * 为了测试
     */
    fun setTestPhone(phone: String) {
        // Supplies the SMS phone that init only fills in non-debug builds.
        this.mUserPhone = phone
    }

    override fun showTip(msg: String?) {
        enabledAll()
        tipDialog = TipConfirmDialog(context!!)
                .setDialogMessage(msg)
                .setConfirmText("好的")
                .build()
                .showDialog()
        if (tipDialog != null) {
            tipDialog!!.show()
        }
    }

    private var mSmsTipConfirmDialog: SmsTipConfirmDialog? = null
    /**
     * Phone that SMS codes are sent to and verified against; this is the account mobile, not the
     * bank-reserved phone typed into iiv_phone, which is the one passed to next.
     */
    private var mUserPhone: String? = null
    private var tipDialog: TipConfirmDialog? = null

    /**
     * 显示一个短信码对话框
     */
    private fun showSmsDialog() {
        // The dialog is built once, and only this first call sends an SMS right away; later taps
        // reopen the same dialog without sending, leaving resends to the send-code listener.
        if (this.mSmsTipConfirmDialog == null) {
            this.Presenter.sendSms(this.mUserPhone!!)
            val spannableText = SpanUtils()
                    .append("向")
                    .append(mUserPhone!!)
                    .setForegroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                    .append("发送短信验证码(留意“ACCP”短信)， 手机号通过验证后，系统将会提交您的开户申请。")
                    .create()

            this.mSmsTipConfirmDialog = SmsTipConfirmDialog(activity!!)
                    .setConfirmText("验证")
                    .setOnConfirmListener(object : SmsTipConfirmDialog.OnConfirmListener {
                        // Dismisses the dialog and verifies the entered code against mUserPhone;
                        // smsCode!! requires the dialog to pass a non-null code.
                        override fun onConfirm(smsCode: String?) {
                            if (mSmsTipConfirmDialog != null) {
                                mSmsTipConfirmDialog!!.dismiss()
                            }
                            Presenter.verification(mUserPhone!!, smsCode!!)
                        }
                    }).setCancelText("取消")
                    .showCancelButton(true)
                    .setTitle("验证手机号")
                    .setDialogMessage(spannableText)
                    .build()
        }

        if (this.mSmsTipConfirmDialog != null) {
            // The listener is set again on every call, and each trigger sends a new SMS to
            // mUserPhone.
            this.mSmsTipConfirmDialog!!.setOnSendCodeListener {
                //重新发送验证码
                this.Presenter.sendSms(this.mUserPhone!!)

            }
        }
        if (this.mSmsTipConfirmDialog != null) {
            this.mSmsTipConfirmDialog!!.show()
        }
        if (this.mSmsTipConfirmDialog != null) {
            this.mSmsTipConfirmDialog!!.focus()
        }
    }

    /**
     * Shown when next fails with status code 1; re-enables the button so the user can retry.
     */
    override fun submitFail(msg: String) {
        enabledAll()
        tipDialog = TipConfirmDialog(context!!)
                .setDialogMessage(msg)
                .setConfirmText("好的")
                .build()
                .showDialog()
        if (tipDialog != null) {
            tipDialog!!.show()
        }
    }

    /**
     * The countdown starts only after the server accepts the send, so a failed send starts none.
     */
    override fun sendSmsSuccess() {
        if (this.mSmsTipConfirmDialog != null) {
            this.mSmsTipConfirmDialog!!.startCountDown()
        }
    }

    /**
     * Shows progress and disables rl_next while next submits the card number and bank-reserved
     * phone, until submitSuccess, submitFail or showTip calls enabledAll.
     */
    override fun verificationSuccess() {
        disableAll()
        this.Presenter.next(view!!.findViewById<InfoInputView>(R.id.iiv_bank_card_number).getContent(), view!!.findViewById<InfoInputView>(R.id.iiv_phone).getContent())
    }

    private fun disableAll() {
        view!!.findViewById<ProgressBar>(R.id.progressBar).visible()
        view!!.findViewById<RelativeLayout>(R.id.rl_next).disable()
    }

    private fun enabledAll() {
        view!!.findViewById<ProgressBar>(R.id.progressBar).invisible()
        view!!.findViewById<RelativeLayout>(R.id.rl_next).enabled()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the detector, the tip dialog and the SMS dialog are released here.
        if (this.mMzpDetector != null) {
            this.mMzpDetector!!.clear()
        }
        if (tipDialog != null) {
            tipDialog!!.dismiss()
        }
        if (this.mSmsTipConfirmDialog != null) {
            this.mSmsTipConfirmDialog!!.dismiss()
        }
    }
}
