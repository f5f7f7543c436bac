/*
 * Hosts the salary inquiry list fragment in a bare activity that any context can open through
 * start. On back, it first starts MainActivity when that activity is not in the stack.
 */
package com.gb.meltetia.modules.staffServing.salary

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.main.MainActivity
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper

class SalaryInquiryListActivity : BaseActivity<BasePresenter>() {


    /**
     * Puts a fresh list fragment into R.id.container, replacing any fragment already placed there.
     */
    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.replace(
            supportFragmentManager, SalaryInquiryListFragment.newInstance(),
            R.id.container
        )
    }

    companion object {

        /**
         * 启动该页面
         */
        @JvmStatic
        fun start(context: Context) {
            ActivityUtils.startActivity(Intent(context, SalaryInquiryListActivity::class.java))
        }
    }

    override fun onBackPressed() {
        // When this screen was reached without MainActivity in the stack, MainActivity is started
        // before finishing, so it is shown after this screen closes.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
        super.onBackPressed()
    }
}
