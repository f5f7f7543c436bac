/*
 * Hosts the LianLian withdrawal history screen. Its init puts a new
 * LianLianWithdrawHistoryListFragment into R.id.container, which shows and loads the list. Callers
 * open the screen from any Context through the companion start method.
 */
package com.gb.meltetia.modules.wallet.withdraw.withdrawHistory

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.BasePresenter
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper

class LianLianWithdrawHistoryActivity : BaseActivity<BasePresenter>() {
    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.replace(
            supportFragmentManager,
            LianLianWithdrawHistoryListFragment.newInstance(),
            R.id.container
        )
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, because the screen needs no arguments.
         */
        fun start(context: Context) {
            val intent = Intent(context, LianLianWithdrawHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }
}
