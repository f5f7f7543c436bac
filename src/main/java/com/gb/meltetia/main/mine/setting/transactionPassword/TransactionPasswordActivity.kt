/*
 * Hosts the transaction-password flow. `start` passes a `hadSet` flag. `init` registers with
 * RxBus, sets the title from that flag, and places the SMS-verification fragment in `fl_container`
 * as the first step. The password-entry fragment is added later by that step. The RxBus
 * registration made in `init` is undone in `onDestroy`. Pressing back when no `MainActivity` is in
 * the stack opens one first.
 */
package com.gb.meltetia.main.mine.setting.transactionPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.main.MainActivity
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.view.TitleBar
import com.threshold.rxbus2.RxBus

class TransactionPasswordActivity : BaseActivity<BasePresenter>() {

    companion object {
        @JvmStatic
        fun start(context: Context, hadSet: Boolean): Unit =
                with(Intent(context, TransactionPasswordActivity::class.java)) {
                    putExtra("hadSet", hadSet)
                    ActivityUtils.startActivity(this)
                }
    }

    /**
     * Holds the `hadSet` extra. It is false when the extra is absent, which selects the "set"
     * title rather than the "change" title.
     */
    private var paypassword = false

    override fun init(savedInstanceState: Bundle?) {
        // Paired with the unregister call in `onDestroy`, so the registration lasts exactly as
        // long as the activity.
        RxBus.getDefault().register(this)

        initDate()

        // Uses replace, so `fl_container` starts with only the SMS step. The password step is put
        // on top of it after the code is verified.
        MyFragmentUtilsWrapper.replace(
                supportFragmentManager,
                TransactionPwdSmsFragment.newInstance(),
                R.id.fl_container
        )
    }

    private fun initDate() {
        paypassword = intent.getBooleanExtra("hadSet", false)
        if (paypassword) {
            findViewById<TitleBar>(R.id.titleBar).setTitle("修改交易密码")
        } else {
            findViewById<TitleBar>(R.id.titleBar).setTitle("设置交易密码")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_transaction_password_layout
    }

    override fun onBackPressed() {
        // The main screen is started before `super.onBackPressed()` finishes this one, so leaving
        // the flow never ends on an empty stack.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

        RxBus.getDefault().unregister(this)
    }
}
