/*
 * Shows attendance punch records one month at a time and lets the user punch in at the latest
 * known location. initView starts location tracking and wires the month buttons and the punch
 * button. The location callbacks keep the newest fix in aMapLocation, which the punch click reads.
 * The month buttons move the shared calendar, copy its value into currentYear/currentMonth and
 * refresh. getListData sends those values to the presenter, and the success callbacks show today's
 * punch status only while the current month is displayed.
 */
package com.gb.meltetia.main.mine.attendance

import android.os.Bundle
import android.view.View
import com.amap.api.location.AMapLocation
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseListFragment
import com.gb.meltetia.util.location.AMapLocationUtils
import com.meltetia.commonlibrary.util.ToastUtils
import com.meltetia.commonlibrary.view.OutlineProvider
import com.meltetia.commonlibrary.view.SpacesItemDecoration
import kotlinx.android.synthetic.main.attendance_list_fragment.*
import java.util.Calendar

class AttendanceListFragment :
    BaseListFragment<AttendanceListAdapter, AttendanceContact.Presenter>(), AttendanceContact.View,
    AMapLocationUtils.OnLocationCallback {

    private val calendar: Calendar by lazy {
        Calendar.getInstance()
    }

    /**
     * The lazy read happens in initView, before either month button can move calendar, so nowYear
     * and nowMonth keep today's date for the fragment's lifetime.
     */
    private val nowYear: Int by lazy {
        calendar.get(Calendar.YEAR)
    }

    private val nowMonth: Int by lazy {
        // Calendar.MONTH counts from zero, so adding 1 gives 1–12 for the label and the presenter.
        calendar.get(Calendar.MONTH) + 1
    }

    /**
     * Stays 0 until initView copies in nowYear/nowMonth, so getListData must run after initView.
     */
    private var currentMonth: Int = 0

    private var currentYear: Int = 0

    override fun getAdapter(): AttendanceListAdapter {
        return AttendanceListAdapter()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            AttendanceListFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    override fun getEmptyListTip(): String {
        return "暂无打卡记录"
    }

    override fun getLayoutId(): Int {
        return R.layout.attendance_list_fragment
    }

    override fun createPresenter(): AttendanceContact.Presenter {
        return AttendancePresenter(this)
    }

    private var aMapLocation: AMapLocation? = null
    private var mAmapLocationUtils: AMapLocationUtils? = null

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Must come before getListData, which reads the year and month that initView sets.
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()

        mAmapLocationUtils = AMapLocationUtils(this, this)
        mAmapLocationUtils!!.initLocation()

        tv_personAttendance_time.text = "${nowYear}年${nowMonth}月"
        currentYear = nowYear
        currentMonth = nowMonth

        tv_next_month.setOnClickListener {
            // Calendar.add carries into the year: December plus one month becomes January of the
            // next year, and currentYear follows.
            calendar.add(Calendar.MONTH, 1)
            currentMonth = calendar.get(Calendar.MONTH) + 1
            currentYear = calendar.get(Calendar.YEAR)
            tv_personAttendance_time.text = "${currentYear}年${currentMonth}月"
            // Hiding the next button on the current month keeps the user from stepping into later
            // months.
            if (currentYear == nowYear && currentMonth == nowMonth) {
                tv_next_month.visibility = View.GONE
            } else {
                tv_next_month.visibility = View.VISIBLE
            }
            onRefresh()
        }

        tv_last_month.setOnClickListener {
            calendar.add(Calendar.MONTH, -1)
            currentMonth = calendar.get(Calendar.MONTH) + 1
            currentYear = calendar.get(Calendar.YEAR)
            tv_personAttendance_time.text = "${currentYear}年${currentMonth}月"

            if (currentYear == nowYear && currentMonth == nowMonth) {
                tv_next_month.visibility = View.GONE
            } else {
                tv_next_month.visibility = View.VISIBLE
            }
            onRefresh()
        }

        iv_punch.setOnClickListener {
            needShowLoadingDialog = true
            // Null before the first successful fix and after any failed one.
            if (aMapLocation == null) {
                ToastUtils.showCenterToast(mContext, "无定位数据")
            } else {
                Presenter.attendancePunch(null,
                    aMapLocation!!.longitude,
                    aMapLocation!!.latitude,
                    aMapLocation!!.address,
                    null)
            }
        }

        // The check stops a second spacing decoration from stacking up if initView runs again on
        // the same RecyclerView.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SpacesItemDecoration(1, 1))
        }

        ll_title.outlineProvider = OutlineProvider()
        ll_title.clipToOutline = true
    }

    override fun onLocationFailed() {
        aMapLocation = null
    }

    override fun onLocationSuccess(aMapLocation: AMapLocation?) {
        this.aMapLocation = aMapLocation
    }

    override fun onStartLocation() {
    }

    override fun getListData() {
        super.getListData()
        // Sends the month chosen with the navigation buttons, plus the paging values kept by the
        // base class.
        Presenter.getList(null, currentYear, currentMonth, mPageIndex, mPageSize)
    }

    override fun getListSuccess(list: MutableList<AttendanceData>?, hasNext: Boolean) {
        setDataAuto(list, hasNext)
        if (currentYear == nowYear && currentMonth == nowMonth) {
            // The punched-today check only makes sense for the current month, so older months hide
            // the label.
            if ((mAdapter as AttendanceListAdapter).isPunchedToday()) {
                tv_punch_status.text = "今天已打卡"
                tv_punch_status.visibility = View.VISIBLE
            } else {
                tv_punch_status.text = "今天未打卡"
                tv_punch_status.visibility = View.VISIBLE
            }
        } else {
            tv_punch_status.visibility = View.GONE
        }
        needShowLoadingDialog = false
    }

    override fun attendancePunchSuccess() {
        showTip("打卡成功")
        needShowLoadingDialog = false
        // A new punch always falls on today, so only the current month needs reloading. The label
        // stays hidden until getListSuccess runs after that reload and shows it again.
        if (currentYear == nowYear && currentMonth == nowMonth) {
            onRefresh()
            tv_punch_status.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location helper created in initView. The safe call skips this if initView
        // never ran.
        mAmapLocationUtils?.destroy()
    }
}
