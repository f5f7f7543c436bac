/*
 * Hosts one VerifyRealFragment and, when Back leaves it, makes sure MainActivity is shown by
 * starting it first if it is not already in the task stack.
 */
package com.gb.meltetia.main.mine.verifyReal

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.main.MainActivity

class VerifyRealActivity : BaseActivity<BasePresenter>() {


    override fun init(savedInstanceState: Bundle?) {
        // The fragment is built with a null argument, and replace leaves only this fragment in the
        // container.
        FragmentUtils.replace(supportFragmentManager, VerifyRealFragment.newInstance(null), R.id.container)
    }


    override fun onBackPressed() {
        // Checked before super so MainActivity is started while this screen still exists, so the
        // user is not left without a screen.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
        super.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            ActivityUtils.startActivity(Intent(context, VerifyRealActivity::class.java))
        }
    }


}
