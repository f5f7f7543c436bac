/*
 * Hosts the forgot-payment-password flow in one container. It starts with ForgotPayPwdFragment,
 * observes the mobile LiveData of an activity-scoped ForgotPayPwdViewModel, and sends each new
 * value to the presenter's bank-number check. On success it adds ForgotPayPwdStep2Fragment with
 * that value and the mobile returned by the check; on failure it shows a tip dialog.
 */
package com.gb.meltetia.modules.wallet.walletMaintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog

class ForgotPayPwdApplyActivity : BaseActivity<ForgotPayPwdApplyContact.Presenter>(), ForgotPayPwdApplyContact.View {

    init {
        System.loadLibrary("PassGuard")
    }

    /**
     * Obtained through ViewModelProviders.of(this), so any fragment requesting it from this
     * activity shares the instance and its mobile LiveData.
     */
    private val mViewModel: ForgotPayPwdViewModel by lazy { ViewModelProviders.of(this).get(ForgotPayPwdViewModel::class.java) }
    private var mTipDialog: TipConfirmDialog? = null
    private var mBankNo = ""

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ForgotPayPwdApplyActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): ForgotPayPwdApplyContact.Presenter {
        return ForgotPayPwdApplyPresenter(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.replace(supportFragmentManager, ForgotPayPwdFragment.newInstance(), R.id.fl_container)
        observer()
    }

    private fun observer() {
        mViewModel.mobile.observe(this, object : Observer<String> {
            override fun onChanged(mobile: String?) {
                // Reads the LiveData's current value rather than the callback argument and asserts
                // it non-null; it is kept as mBankNo for the step-2 fragment.
                mBankNo = mViewModel.mobile.value!!
                Presenter.checkBankNo(mBankNo)
            }
        })
    }

    override fun checkBankNoSuccess(mobile: String) {
        MyFragmentUtilsWrapper.addDefault(supportFragmentManager, ForgotPayPwdStep2Fragment.newInstance(mBankNo, mobile), R.id.fl_container)
    }

    override fun checkBankNoFailed(message: String) {
        mTipDialog = TipConfirmDialog(this)
                .setConfirmText("好的")
                .setDialogMessage(message)
                .build()
                .showDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        mTipDialog?.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.wallet_forgot_paypwd_activity
    }

}
