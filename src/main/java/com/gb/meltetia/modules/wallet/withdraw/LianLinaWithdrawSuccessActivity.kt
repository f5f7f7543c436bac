/*
 * Screen shown after a withdrawal succeeds. Its one button opens the withdrawal history and closes
 * this screen. It needs no presenter.
 */
package com.gb.meltetia.modules.wallet.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.modules.wallet.withdraw.withdrawHistory.LianLianWithdrawHistoryActivity
import com.meltetia.commonlibrary.view.CommonShapeButton

class LianLinaWithdrawSuccessActivity : BaseActivity<BasePresenter>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LianLinaWithdrawSuccessActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.lianlian_withdraw_success_fragment
    }

    override fun init(savedInstanceState: Bundle?) {
        findViewById<CommonShapeButton>(R.id.csb_view).setOnClickListener {
            LianLianWithdrawHistoryActivity.start(this@LianLinaWithdrawSuccessActivity)
            // Finishing after starting the history removes this screen from the back stack, so
            // going back from the history does not return here.
            finish()
        }
    }

    /**
     * Returning null means this screen has no presenter; BaseActivity is given none.
     */
    override fun createPresenter(): BasePresenter? {
        return null
    }
}
