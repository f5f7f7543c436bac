/*
 * Hosts the advance record screen. On init it puts a new AdvanceRecordFragment into the window's
 * content container, so all loading and display happen in that fragment.
 */
package com.gb.meltetia.modules.advance.advanceRecord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.BasePresenter
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper

/**
 *
 * 预借记录
 */
class AdvanceRecordActivity : BaseActivity<BasePresenter>() {


    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.replace(
            supportFragmentManager,
            AdvanceRecordFragment.newInstance(), android.R.id.content)
    }

    companion object {
        /**
         * Opens the screen with no extras, so the fragment always starts on the current month.
         */
        fun start(context: Context) {
            val intent = Intent(context, AdvanceRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

}
