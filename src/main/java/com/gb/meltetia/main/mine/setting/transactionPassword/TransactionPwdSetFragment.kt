/*
 * Second step of the flow. It reads the mobile number and the already verified SMS code from its
 * arguments and listens to `PayPasswordView`. When input finishes, it sends all three values to
 * the presenter. On success it posts `TransactionPasswordSuccessEvent` on RxBus, shows a tip and
 * finishes.
 */
package com.gb.meltetia.main.mine.setting.transactionPassword

import android.os.Bundle
import android.view.View

import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseFragment
import com.meltetia.commonlibrary.listener.OnInputFinisListerner
import com.meltetia.commonlibrary.view.PayPasswordView
import com.threshold.rxbus2.RxBus

class TransactionPwdSetFragment : BaseFragment<TransactionPwdSetContact.Presenter>(), TransactionPwdSetContact.View, OnInputFinisListerner {

    companion object {
        @JvmStatic
        fun newInstance(mobile: String, smsCode: String) =
                TransactionPwdSetFragment().apply {
                    // These keys must match the ones read back in `init`.
                    arguments = Bundle().apply {
                        putString("mobile", mobile)
                        putString("smsCode", smsCode)
                    }
                }
    }

    private var mSmsCode = ""
    private var mMobile = ""

    override fun createPresenter(): TransactionPwdSetContact.Presenter = TransactionPwdSetPresenter(this)

    override fun getLayoutId(): Int = R.layout.fragment_set_password_layout

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        // The `!!` throws if the fragment was built without arguments, so create it through
        // `newInstance`. A missing key yields an empty string.
        mSmsCode = arguments!!.getString("smsCode", "") ?: ""
        mMobile = arguments!!.getString("mobile", "") ?: ""

        requireView().findViewById<PayPasswordView>(R.id.payPasswordView)
                .setOnInputFinisListerner(this)
    }

    override fun OnFinishInput(input: String?) {
        // Called by `PayPasswordView` once the password is fully entered. The stored mobile and
        // code go along with it in the order the presenter expects.
        Presenter.setTransactionPassword(mMobile, input.toString(), mSmsCode)
    }

    override fun setTransactionPasswordSuccess() {
        // The event is posted before finishing, so RxBus subscribers learn of the success even as
        // this screen closes.
        RxBus.getDefault().post(TransactionPasswordSuccessEvent())
        showTip("设置成功")
        finish()
    }
}
