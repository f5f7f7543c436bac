/*
 * Shows the second binding step, where the user types the SMS code sent to the bank's reserved
 * phone and confirms the card. The phone and card number arrive as fragment arguments from
 * newInstance. init opens the SMS notice dialog and starts a 60-second countdown on the resend
 * control, and each successful resend repeats both. Taps on the bind button hand the code and card
 * number to the presenter, whose callbacks land in stepSecondSuccess and sendSmsSuccess.
 */
package com.gb.meltetia.modules.myBankCard

import android.os.Bundle

import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseFragment
import com.gb.meltetia.framework.retrofit.RxSchedulers
import com.meltetia.commonlibrary.util.MzpDetector
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.bind_bank_card_step_first_fragment.*

class BindBankCardStepSecondFragment : BaseFragment<BindBankCardStepSecondContact.Presenter>(), BindBankCardStepSecondContact.View {

    private  var mPhone: String? = null
    private var mCodeDisposable: Disposable? = null
    private var mTipConfirmDialog: TipConfirmDialog? = null
    private var mBankCardNum: String?=null

    private var mMzpDetector: MzpDetector?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPhone = arguments?.getString("phone")
        mBankCardNum = arguments?.getString("bankCardNum")
    }

    override fun getLayoutId(): Int =   R.layout.bind_bank_card_step_first_fragment

    override fun createPresenter(): BindBankCardStepSecondPresenter = BindBankCardStepSecondPresenter(this)


    override fun init(view: android.view.View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        showSmsTipDialog()
        startGetCode()
        tv_bind.setOnClickListener {
            // With no card number argument the tap does nothing.
            mBankCardNum?.let{
                    Presenter.submit(iiv_bank_card_code.content,it)
            }


        }

        // Kept in a field so onDestroy can clear it along with the countdown and dialog.
        mMzpDetector = MzpDetector(tv_bind).watch(iiv_bank_card_code.editText)

        iiv_bank_card_code.setOnRightTextClickListener {
            // newInstance always stores a phone, so the !! holds for fragments built through it; a
            // fragment made any other way would throw here.
            Presenter.sendSms(mPhone!!)
        }
    }

    override fun stepSecondSuccess() {
        showTip("绑定银行卡成功")
        finish()
    }

    // Every tip, whether failure or success, re-enables the resend control and puts back its retry
    // text; if a countdown is still running, its next tick disables it again.
    override fun showTip(msg: String?) {
        super.showTip(msg)
        iiv_bank_card_code.tvRight.isEnabled = true
        iiv_bank_card_code.setRightText("重新获取")


    }

    override fun sendSmsSuccess() {
        startGetCode()
        showSmsTipDialog()
    }

    private fun showSmsTipDialog(){
        mTipConfirmDialog = TipConfirmDialog(context!!)
                .setTitle("请查收短信验证码")
                .setDialogMessage( SpanUtils().append("系统已向您的银行预留手机号")
                    .append(mPhone!!).setForegroundColor( ContextCompat.getColor(activity!!, R.color.colorPrimary)) .append("发送短信验证码，"
                            + " 请留意来自“银行”或“ACCP”的短信。"
                            + " 如久未收到短信可").create())
                .setConfirmText("好的").build().showDialog()
    }


    // Counts down from 60 to 0 once a second, then lets the user request a new code
    private fun startGetCode(){
        // Disposing the old countdown first keeps two timers from writing to the same label after
        // a resend.
        mCodeDisposable?.dispose()
        // interval starts at 0 with no delay, so the label reads 60 at once, then 59 and so on;
        // take(61) stops right after the value 0.
        mCodeDisposable = Observable.interval(0,1, TimeUnit.SECONDS).compose(RxSchedulers.compose()).map{ 60- it }.take(61)
                .subscribe{
                    if (it.toInt()==0){
                        iiv_bank_card_code.tvRight.isEnabled = true
                        iiv_bank_card_code.setRightText("重新获取")
                        iiv_bank_card_code.setRightTextColor(ContextCompat.getColor(activity!!,R.color.colorPrimary))
                    }else{
                        iiv_bank_card_code.tvRight.isEnabled = false
                        iiv_bank_card_code.setRightText("$it")
                        iiv_bank_card_code.setRightTextColor(ContextCompat.getColor(activity!!,R.color.textGrayMiddle))
                    }
                }
    }

    // The countdown and dialog touch views and call activity!!, so they are stopped here.
    override fun onDestroy() {
        super.onDestroy()
        mMzpDetector?.clear()
        mCodeDisposable?.dispose()
        mTipConfirmDialog?.dismiss()
    }


    companion object {
        @JvmStatic
        fun newInstance(phone:String,bankCardNum:String) =
                BindBankCardStepSecondFragment().apply {
                    // These keys must match the ones read in onCreate.
                    arguments = Bundle().apply {
                        putString("phone",phone)
                        putString("bankCardNum",bankCardNum)
                    }
                }
    }


}
