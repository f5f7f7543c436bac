/*
 * Runs the second account-apply screen, where the user enters an SMS code and a payment password
 * twice. Init asks RandomResultPresenter for a random key; when it arrives, the SMS tip shows, the
 * 60-second resend countdown starts and both password fields are set up. Next checks the two
 * entries match and then calls openVerify. Progress reaches the host activity through
 * AccountApplyViewModel, and onDestroy releases the countdown, watcher, presenter, fields and
 * dialog.
 */
package com.gb.meltetia.modules.accountApply

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.expand.initPge
import com.gb.meltetia.expand.disable
import com.gb.meltetia.expand.enabled
import com.gb.meltetia.expand.gone
import com.gb.meltetia.expand.visible
import com.gb.meltetia.framework.BaseFragment
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.gb.meltetia.modules.wallet.common.RandomResultContact
import com.gb.meltetia.modules.wallet.common.RandomResultPresenter
import com.meltetia.commonlibrary.util.MzpDetector
import com.meltetia.commonlibrary.view.InfoInputView
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_account_apply_second.*

import java.util.concurrent.TimeUnit

class AccountApplySecondFragment : BaseFragment<AccountApplySecondPresenter>(), AccountApplySecondContact.View, RandomResultContact.View {

    /**
     * Scoped to the host activity, so fragments of that activity share one instance. It is created
     * on first use and needs an attached activity, since activity!! throws otherwise.
     */
    private val mAccountApplyViewModel: AccountApplyViewModel by lazy {
        ViewModelProviders.of(activity!!)[AccountApplyViewModel::class.java]
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // The phone comes from newInstance. Later uses read it with !!, so a fragment built
        // without that argument fails when the SMS tip shows or a resend is tapped.
        mPhone = arguments?.getString("phone")
        // The SMS tip and countdown wait for getRandomResultSuccess.
        mRandomResultPresenter.getRandom()
        iiv_bank_card_code.setOnRightTextClickListener(object : InfoInputView.OnRightTextClickListener {
            override fun onRightTextClick() {
                Presenter.sendSms(mPhone!!)
            }
        })
        // Bound to the next button and watching the code field and both password fields; cleared
        // in onDestroy.
        mMzpDetector = MzpDetector(rl_next)
            .watch(iiv_bank_card_code.editText)
            .watch(psdEditText)
            .watch(againPsdEditText)
        rl_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // On a mismatch, showTip also re-enables the button.
                if (!TextUtils.equals(psdEditText.text, againPsdEditText.text)) {
                    showTip("两次密码不一致")
                    return
                }
                // Restored by openVerifySuccess or showTip, or at once if mRandomResultInfo is still
                // null, in which case no request is sent.
                rl_next.disable()
                progressBar2.visible()
                mRandomResultInfo?.apply {
                    // Only the first field's ciphertext is sent, with the SMS code and random_key.
                    // If it is empty, nothing is sent, and showTip restores the button.
                    if (!TextUtils.isEmpty(psdEditText.rsaaesCiphertext)) {
                        Presenter.openVerify(psdEditText.rsaaesCiphertext.toString(),
                            iiv_bank_card_code.content,
                            random_key)
                    } else {
                        showTip("密码服务出现异常！")
                    }
                } ?: run {
                    rl_next.enabled()
                    progressBar2.gone()
                }
            }

        })
        tvPwdTip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mTipConfirmDialog = TipConfirmDialog(mContext).setDialogMessage("支付密码可在示例App钱包中的提现、手机号修改、新增绑卡、解绑银行卡等场景中使用。").build().showDialog()
            }
        })
        observer()
    }

    private fun observer() {
        // Marks this step active in the shared view model; onDestroy sets it back to false.
        mAccountApplyViewModel.statusLiveData.value = true
    }

    private var mPhone: String? = null
    private var mCodeDisposable: Disposable? = null

    private fun startGetCode() {
        // Ticks at once and then every second. Mapping 60 - it turns counts 0..60 into 60..0, and
        // take(61) ends the stream right after 0.
        mCodeDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .compose(RxSchedulers.compose())
            .map {
                60 - it
            }
            .take(61)
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    // At 0 the right text becomes tappable again with the resend label. On every
                    // other tick it stays disabled and shows the seconds left.
                    if (t.toInt() == 0) {
                        iiv_bank_card_code.tvRight.isEnabled = true
                        iiv_bank_card_code.setRightText("重新获取")
                    } else {
                        iiv_bank_card_code.tvRight.isEnabled = false
                        iiv_bank_card_code.setRightText("" + t)
                    }
                }
            })
    }

    private val mRandomResultPresenter: RandomResultPresenter by lazy {
        RandomResultPresenter(this)
    }
    /**
     * Null until getRandomResultSuccess arrives; while it is null, next sends nothing.
     */
    private var mRandomResultInfo: RandomResultInfo? = null

    override fun createPresenter(): AccountApplySecondPresenter {
        return AccountApplySecondPresenter(this)
    }

    override fun getRandomResultSuccess(randomResultInfo: RandomResultInfo) {
        mRandomResultInfo = randomResultInfo
        showSmsTip()
        startGetCode()
        // Both password fields get the same license, random value and public key from this result.
        psdEditText.initPge(randomResultInfo.license,
            randomResultInfo.random_value,
            randomResultInfo.rsa_public_content)
        againPsdEditText.initPge(randomResultInfo.license,
            randomResultInfo.random_value,
            randomResultInfo.rsa_public_content)
    }

    private fun showSmsTip() {
        // Needs an attached context and activity and a non-null mPhone. The phone is shown in the
        // primary colour inside the message.
        mTipConfirmDialog = TipConfirmDialog(context!!)
            .setTitle("请查收短信验证码")
            .setDialogMessage(
                SpanUtils()
                    .append("系统已向您的银行预留手机号")
                    .append(mPhone!!)
                    .setForegroundColor(ContextCompat.getColor(activity!!, R.color.colorPrimary))
                    .append("发送短信验证码，请留意来自“银行”或“ACCP”的短信。如久未收到短信可以尝试重新发送。")
                    .create()
            )
            .build()
            .showDialog()
    }

    override fun sendSuccess() {
        // Each successful send restarts the countdown.
        startGetCode()
    }

    private var mTipConfirmDialog: TipConfirmDialog? = null
    private var mMzpDetector: MzpDetector? = null

    override fun onDestroy() {
        super.onDestroy()
        // Tells the shared view model this step is gone. Disposing the countdown then stops ticks
        // from touching views after destroy.
        mAccountApplyViewModel.statusLiveData.value = false
        mCodeDisposable?.dispose()
        mMzpDetector?.clear()
        mRandomResultPresenter.detach()
        againPsdEditText?.destory()
        psdEditText?.destory()
        mTipConfirmDialog?.dismiss()
    }

    override fun openVerifySuccess() {
        rl_next.enabled()
        progressBar2.gone()
        // Hands a new success fragment to whatever observes mutableLiveData in the shared view
        // model.
        mAccountApplyViewModel.mutableLiveData.value = AccountApplySuccessFragment.newInstance()
    }

    override fun showTip(msg: String) {
        // Every tip, including those raised by the presenters, ends a pending submit by
        // re-enabling next and hiding the progress bar.
        super.showTip(msg)
        rl_next.enabled()
        progressBar2.gone()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_account_apply_second
    }

    companion object {
        @JvmStatic
        fun newInstance(phone: String): AccountApplySecondFragment {
            return AccountApplySecondFragment().apply {
                arguments = Bundle().apply {
                    putString("phone", phone)
                }
            }
        }
    }
}
