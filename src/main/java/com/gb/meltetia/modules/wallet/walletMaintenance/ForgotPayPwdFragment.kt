/*
 * First step of recovering the payment password, where the user enters a bank card number.
 * BankCardTextWatcher formats the input, and MzpDetector ties tv_next to that input field. Tapping
 * tv_next writes the entered content into the activity-scoped ForgotPayPwdViewModel's mobile
 * value, which other code sharing that ViewModel can observe. The fragment has no presenter of its
 * own, and it clears the detector when it is destroyed.
 */
package com.gb.meltetia.modules.wallet.walletMaintenance

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseFragment
import com.gb.meltetia.framework.BasePresenter
import com.meltetia.commonlibrary.util.BankCardTextWatcher
import com.meltetia.commonlibrary.util.MzpDetector

import kotlinx.android.synthetic.main.wallet_forgot_paypwd_fragment.*

/**
 * 找回支付密码-输入银行卡号
 */
class ForgotPayPwdFragment : BaseFragment<BasePresenter>() {
    // Scoped to the host activity, so it must first be read while the fragment is attached, or
    // activity!! throws; here that first read happens on a click.
    private val mViewModel by lazy {
        ViewModelProviders.of(activity!!).get(ForgotPayPwdViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            ForgotPayPwdFragment()
    }

    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.wallet_forgot_paypwd_fragment
    }

    private var mMzpDetector: MzpDetector? = null

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        BankCardTextWatcher.bind(iiv_bank_no.editText)

        mMzpDetector = MzpDetector(tv_next)
            .watch(iiv_bank_no.editText)

        setNextClick()
    }

    private fun setNextClick() {
        tv_next.setOnClickListener {
            // The content is published as typed, with no check made in this fragment.
            mViewModel.mobile.value = iiv_bank_no.content
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mMzpDetector?.clear()
    }


}
