/*
 * Shows one period's attendance records for the logged-in employee and lets them confirm those
 * records. On start, initView leaves for the main screen if the user has no job info. Otherwise it
 * takes the period from push extras, or uses the previous calendar month, and asks
 * AttendanceInquiryPresenter for data. The presenter answers through getDataSuccess, which either
 * shows the empty layout or hands the result to setView to fill the list and the confirm button.
 * The shared time field is set at start, replaced by date-picker choices, overwritten with the
 * month the server returns, and sent by confirm.
 */
package com.gb.meltetia.modules.staffServing.attendance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.main.MainActivity
import com.gb.meltetia.util.DateTimeDialogOnlyYMD
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import kotlinx.android.synthetic.main.activity_attendance_inquiry.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AttendanceInquiryActivity : BaseActivity<BasePresenter>(), DateTimeDialogOnlyYMD.MyOnDateSetListener, AttendanceInquiryContact.View {

    private var mUserInfo: UserInfoV2? = null
    private var mIsFromPush = false
    /**
     * Passed unchanged to every getData and confirm call and replaced only by the push extra.
     */
    private var mode = "02"
    /**
     * Holds the period being shown; setView overwrites it with data.month, so confirm sends the
     * month on screen.
     */
    private var time = ""
    private val adapter: AttendanceInquiryAdapter by lazy {
        AttendanceInquiryAdapter()
    }
    var jobshopid: String = ""
    var jobshopName: String = ""
    /**
     * Used only by onDateSet, whose output is split on "-" into year, month and day parts.
     */
    private val mFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private var mAttendanceInquiryPresenter: AttendanceInquiryPresenter? = null
    private var dateTimeDialogOnlyYM: DateTimeDialogOnlyYMD? = null

    private var mConfirmDialog: TipConfirmDialog? = null

    override fun confirmSuccess() {
        showTip("确认成功")
        btn_attendance_inquiry_con.isEnabled = false
        btn_attendance_inquiry_con.text = "已确认"
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()

    }

    private fun initView() {
        val uerInfo = UserInfoManager.getUserInfo()
        val jobInfo = uerInfo.jobInfo
        // Without job info there is no enterprise to show, so the screen leaves; the return stops
        // the rest of initView from touching views.
        if (jobInfo == null) {
            showTip("您还没有入职")
            MainActivity.start(this)
            finish()
            return
        }
        this.mUserInfo = UserInfoManager.getUserInfo()
        this.mIsFromPush = intent.getBooleanExtra("fromPush", false)
        LogUtils.d("isFromPush:$mIsFromPush")
        if (mIsFromPush) {
            mode = intent.getStringExtra("mode")
            time = intent.getStringExtra("month")
        } else {
            val sdf = SimpleDateFormat("yyyy-MM", Locale.CHINA)
            val cal = Calendar.getInstance()// 获取当前日期
            // Steps back one month; in January, Calendar rolls back to December of the previous
            // year.
            cal.add(Calendar.MONTH, -1)
            time = sdf.format(cal.time)
        }
        mAttendanceInquiryPresenter = AttendanceInquiryPresenter(this)
        jobshopid = jobInfo.enterpriseId
        jobshopName = jobInfo.enterpriseName


        rv_attendance_inquiry.layoutManager = LinearLayoutManager(this)
        rv_attendance_inquiry.adapter = adapter
        rv_attendance_inquiry.isNestedScrollingEnabled=false

        tv_attendance_inquiry_shopName.text = jobshopName
        tv_attendance_inquiry_phone.text = mUserInfo!!.mobile

        // Stays hidden until setView gets a non-null result.
        btn_attendance_inquiry_con.visibility = View.GONE

        dateTimeDialogOnlyYM = DateTimeDialogOnlyYMD(this, this, false, true, true)
        ll_show_time.setOnClickListener {
            dateTimeDialogOnlyYM!!.hideOrShow()
        }
        tv_attendance_inquiry_time.text = time
        tv_attendance_inquiry_time1.text = "查询时间：$time"
        // Non-push launches pass null, so the presenter chooses the period, and the computed
        // previous month is only a placeholder until setView shows data.month.
        mAttendanceInquiryPresenter!!.getData(mode, if (mIsFromPush) time else null)
    }

    /**
     * A null result means there is nothing for the period: the empty layout shows, and the list,
     * confirm button and tip are hidden.
     */
    override fun getDataSuccess(data: ExcelModelResult?) {
        if (data == null) {
            lin_attendance_inquiry.visibility = View.VISIBLE
            scr_attendance_inquiry.visibility = View.GONE
            btn_attendance_inquiry_con.visibility = View.GONE
            tv_confirm_tip.visibility = View.GONE
        } else {
            setView(data)
        }
    }

    override fun onBackPressed() {
        // A push launch may leave no MainActivity in the stack, so one is started first and going
        // back still lands in the app.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
        super.onBackPressed()
    }

    private fun showConfirmDialog() {
        mConfirmDialog = TipConfirmDialog(this).setTitle("温馨提示").setConfirmText("确定").setCancelText("取消")
                .setDialogMessage("您是否确认考勤无误？").showCancelButton(true).build()
        mConfirmDialog!!.setOnConfirmListener(object : TipConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                // Confirms with the current mode and time; because setView set time from
                // data.month, this is the month last loaded.
                mAttendanceInquiryPresenter!!.confirm(mode, time)
            }

        })
        mConfirmDialog!!.show()
    }

    override fun onDateSet(date: Date?, type: Int) {
        // The yyyy-MM-dd string is cut to match the picker type: 1 keeps "yyyy", 2 keeps "yyyy-MM"
        // and 3 keeps the full date. Any other type leaves time unchanged, but the query still
        // runs again.
        val time = mFormatter.format(date)
        val strArr = time.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (type == 1) {
            this.time = strArr[0]
        } else if (type == 2) {
            this.time = strArr[0] + "-" + strArr[1]
        } else if (type == 3) {
            this.time = strArr[0] + "-" + strArr[1] + "-" + strArr[2]
        }
        tv_attendance_inquiry_time.text = this.time
        tv_attendance_inquiry_time1.text = "查询时间：${this.time}"
        mAttendanceInquiryPresenter!!.getData(mode, this.time)
    }

    private fun setView(data: ExcelModelResult?) {
        if (data == null) {
            tv_confirm_tip.visibility = View.GONE
            scr_attendance_inquiry.visibility = View.GONE
            lin_attendance_inquiry.visibility = View.VISIBLE
        } else {
            time = data.month
            tv_attendance_inquiry_time.text = data.month
            tv_attendance_inquiry_time1.text = "查询时间：${data.month}"
            val data1 = data.list
            // An empty list still shows the confirm button and tip below the empty layout.
            if (data1.isNotEmpty()) {
                scr_attendance_inquiry.visibility = View.VISIBLE
                lin_attendance_inquiry.visibility = View.GONE
            } else {
                scr_attendance_inquiry.visibility = View.GONE
                lin_attendance_inquiry.visibility = View.VISIBLE
            }
            adapter.setNewData(data.list)
            btn_attendance_inquiry_con.visibility = View.VISIBLE
            tv_confirm_tip.visibility = View.VISIBLE
            if (data.isConfirmed) {
                btn_attendance_inquiry_con.isEnabled = false
                btn_attendance_inquiry_con.text = "已确认"
            } else {
                btn_attendance_inquiry_con.isEnabled = true
                btn_attendance_inquiry_con.text = "确认"
                // The listener is attached only in this branch; in the confirmed branch the button
                // is disabled and ignores clicks.
                btn_attendance_inquiry_con.setOnClickListener {
                    showConfirmDialog()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a showing dialog from outliving its window when the activity is
        // destroyed.
        mConfirmDialog?.dismiss()
    }

    override fun getLayoutId(): Int = R.layout.activity_attendance_inquiry

    companion object {
        /**
         * Lets Java callers use AttendanceInquiryActivity.start. initView reads these extras back,
         * and it uses mode and month only when fromPush is true.
         */
        @JvmStatic
        fun start(context: Context, mode: String, monthString: String, fromPush: Boolean) {
            val intent = Intent(context, AttendanceInquiryActivity::class.java)
            intent.putExtra("mode", mode)
            intent.putExtra("month", monthString)
            intent.putExtra("fromPush", fromPush)
            ActivityUtils.startActivity(intent)
        }
    }
}
