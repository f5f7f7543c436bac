/*
 * Shows a year-filtered list of records by hosting one HydropowerFragment built from the current
 * year and the "type" extra. The title is chosen from type. Tapping the filter row opens a year
 * picker. A chosen year updates the label and mYear, then calls refresh on the fragment so the
 * list reloads for that year.
 */
package com.gb.meltetia.modules.hydropower

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper
import com.meltetia.commonlibrary.view.TitleBar
import com.meltetia.commonlibrary.view.listPicker.ListPickerManagerV2

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class HydropowerActivity : BaseActivity<Nothing?>() {
    private var mType: String? = null
    /**
     * A four-digit year string; the filter relies on it parsing with toInt.
     */
    var mYear: String = TimeUtils.getNowString(SimpleDateFormat("yyyy", Locale.CHINA))
    var mYearList: ArrayList<String>? = null
    var mHydropowerFragment: HydropowerFragment? = null
    var mPicker: ListPickerManagerV2? = null

    companion object {

        @JvmStatic
        fun start(context: Context, type: String) {
            val intent = Intent(context, HydropowerActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        mType = intent.getStringExtra("type")
        val tvYear = this.findViewById<TextView>(R.id.tv_year)
        val titleBar = this.findViewById<TitleBar>(R.id.titleBar)
        tvYear.text = "${mYear}年"
        // Only the exact string "1" selects the first title; any other value, including null,
        // selects the second.
        titleBar.setTitle(if (mType == "1") "水电查询" else "考勤查询")
        // mType!! throws if the activity was started without a "type" extra; start always supplies
        // one.
        mHydropowerFragment = HydropowerFragment.newInstance(mYear, mType!!)
        MyFragmentUtilsWrapper.replace(
            this.supportFragmentManager,
            mHydropowerFragment!!,
            R.id.fl_container
        )
        findViewById<RelativeLayout>(R.id.rl_filter).setOnClickListener {
            // A new picker is created and shown on every tap, before its data and selection are
            // set below.
            mPicker = ListPickerManagerV2(this@HydropowerActivity).also { it.show() }
            // The list is built once, on the first tap, from the year current at that moment: for
            // year N it holds N-1 and N. Later taps reuse it, so picking N-1 does not shift the
            // range.
            if (mYearList == null) {
                mYearList = ArrayList()
                mYearList!!.add((mYear.toInt() - 1).toString())
                mYearList!!.add(mYear)
            }
            mPicker!!.setPickData(mYearList!!)
            // Preselects the entry equal to mYear. Because mYear only ever takes values from this
            // list after it exists, one of the two entries matches.
            var i = 0
            val size = mYearList!!.size
            while (i < size) {
                if (mYearList!![i] == mYear) {
                    mPicker!!.setSelected(i)
                    break
                }
                i++
            }
            mPicker!!.setOnItemSelectedListener(object :
                ListPickerManagerV2.OnItemSelectedListener {
                override fun onItemSelected(item: String, position: Int) {
                    val tvYear = this@HydropowerActivity.findViewById<TextView>(R.id.tv_year)
                    tvYear.text = "${item}年"
                    mYear = item
                    mHydropowerFragment?.refresh(mYear)
                }
            })
        }
    }

    /**
     * This screen has no presenter of its own; the fragment loads the data.
     */
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.hydropower_activity
    }
}
