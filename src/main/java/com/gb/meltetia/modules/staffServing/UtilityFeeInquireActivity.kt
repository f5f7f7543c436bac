/*
 * Shows the utility fees for one period at the user's enterprise and lets the user confirm them.
 * initView checks job info and login, then picks the period from push extras or falls back to the
 * previous month. It then asks AttendanceInquiryPresenter for data, and getDataSuccess and setView
 * switch between the list and the empty layout and set the confirm button from isConfirmed.
 * Picking a date queries again. Confirming through the dialog calls presenter.confirm with the
 * current mode and time, and confirmSuccess then locks the button.
 */
package com.gb.meltetia.modules.staffServing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.framework.BasePresenter
import com.gb.meltetia.main.MainActivity
import com.gb.meltetia.modules.staffServing.attendance.AttendanceInquiryContact
import com.gb.meltetia.modules.staffServing.attendance.AttendanceInquiryPresenter
import com.gb.meltetia.modules.staffServing.attendance.ExcelModelResult
import com.gb.meltetia.modules.staffServing.salary.SalaryInquiryAdapter
import com.gb.meltetia.util.DateTimeDialogOnlyYMD
import com.gb.meltetia.util.LoginManager
import com.meltetia.commonlibrary.entity.JobInfo
import com.meltetia.commonlibrary.entity.UserInfoV2
import com.meltetia.commonlibrary.util.user.UserInfoManager
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UtilityFeeInquireActivity : BaseActivity<BasePresenter>(),
    DateTimeDialogOnlyYMD.MyOnDateSetListener,
    AttendanceInquiryContact.View {


    override fun getLayoutId(): Int =
        R.layout.activity_utility_fee_inquire

    /**
     * Runs after presenter.confirm succeeds. Disabling the button blocks a second confirm until
     * setView runs again and re-enables it when the server reports the period as unconfirmed.
     */
    override fun confirmSuccess() {
        showTip("确认成功")

        findViewById<Button>(R.id.btn_utility_fee_inquire_con).isEnabled = false

        findViewById<Button>(R.id.btn_utility_fee_inquire_con).text = "已确认"
    }

    /**
     * Always formats the full day. onDateSet then trims the result to the precision that the
     * dialog reports.
     */
    private val mFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    private val adapter by lazy { SalaryInquiryAdapter() }

    private var jobshopid = ""

    /**
     * This query mode is passed to both getData and confirm. It stays "03" unless a push intent
     * supplies another value.
     */
    private var mode = "03"

    //年月日
    private var time = ""

    /**
     * Created in initView, so it is null before that and the click listener's !! relies on
     * initView having run.
     */
    private var dateTimeDialogOnlyYM: DateTimeDialogOnlyYMD? = null

    private var mJobInfo: JobInfo? = null
    private var mUserInfo: UserInfoV2? = null

    private var mConfirmDialog: TipConfirmDialog? = null

    private var mAttendanceInquiryPresenter: AttendanceInquiryPresenter? = null

    /**
     * When true, the month from the intent goes into the first query. Otherwise null is sent and
     * the server picks the period.
     */
    private var mIsFromPush = false

    companion object {

        /**
         * initView reads the mode and month extras only when fromPush is true, and then both must
         * be non-null.
         */
        @JvmStatic
        fun start(context: Context, mode: String, monthString: String, fromPush: Boolean) {
            val intent = Intent(context, UtilityFeeInquireActivity::class.java)
            intent.putExtra("mode", mode)
            intent.putExtra("month", monthString)
            intent.putExtra("fromPush", fromPush)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        mJobInfo = UserInfoManager.getUserInfo().jobInfo
        // With no job info the screen redirects to MainActivity and finishes, returning before the
        // presenter is created or any query is sent.
        if (mJobInfo == null) {
            showTip("您还没有入职")
            MainActivity.start(this)
            finish()
            return
        }
        mUserInfo = UserInfoManager.getUserInfo()
        // If the user is not logged in, setup stops here: views stay unset and no query is made.
        if (!LoginManager.checkIsLogin(this, mUserInfo)) {
            return
        }

        mIsFromPush = intent.getBooleanExtra("fromPush", false)
        LogUtils.d("isFromPush:${mIsFromPush}")
        if (mIsFromPush) {
            // The !! throws if a push intent lacks either extra.
            mode = intent.getStringExtra("mode")!!
            time = intent.getStringExtra("month")!!
        } else {
            // default to the previous month
            val formatter1 = SimpleDateFormat("yyyy-MM", Locale.CHINA)
            val calendar = Calendar.getInstance()
            // Subtracting one month through Calendar rolls the year back when needed, so January
            // becomes December of the previous year, formatted as yyyy-MM.
            calendar.add(Calendar.MONTH, -1)
            val date1 = calendar.time
            time = formatter1.format(date1)
        }
        mAttendanceInquiryPresenter = AttendanceInquiryPresenter(this)

        jobshopid = mJobInfo!!.enterpriseId

        findViewById<RecyclerView>(R.id.rv_utility_fee_inquire).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_utility_fee_inquire).adapter = adapter
        // Turning off nested scrolling lets the list scroll together with the enclosing
        // NestedScrollView instead of on its own.
        findViewById<RecyclerView>(R.id.rv_utility_fee_inquire).isNestedScrollingEnabled = false
        findViewById<TextView>(R.id.tv_utility_fee_inquire_shopName).text = mJobInfo!!.enterpriseName
        findViewById<TextView>(R.id.tv_utility_fee_inquire_phone).text = mUserInfo!!.mobile
        // The confirm controls stay hidden until a non-null result arrives in setView.
        findViewById<Button>(R.id.btn_utility_fee_inquire_con).visibility = View.GONE
        findViewById<TextView>(R.id.tv_confirm_tip).visibility = View.GONE
        dateTimeDialogOnlyYM = DateTimeDialogOnlyYMD(this, this, false, true, true)

        findViewById<LinearLayout>(R.id.ll_fee_show_time).setOnClickListener {
            dateTimeDialogOnlyYM!!.hideOrShow()
        }

        findViewById<TextView>(R.id.tv_utility_fee_inquire_time).text = time
        findViewById<TextView>(R.id.tv_utility_fee_inquire_time1).text = "查询时间：${time}"

        // Only the push path sends an explicit period. The default path sends null even though
        // time was computed for display, and setView later replaces time with the month the server
        // returns.
        mAttendanceInquiryPresenter!!.getData(mode, if (mIsFromPush) time else null)

    }


    /**
     * A null result shows the empty layout and hides the confirm controls. Because of this check,
     * setView's own null branch is never reached from here.
     */
    override fun getDataSuccess(result: ExcelModelResult?) {
        if (result == null) {
            findViewById<NestedScrollView>(R.id.scr_utility_fee_inquire).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_utility_fee_inquire).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_utility_fee_inquire_con).visibility = View.GONE
            findViewById<TextView>(R.id.tv_confirm_tip).visibility = View.GONE
        } else {
            setView(result)
        }
    }

    override fun onBackPressed() {
        // When the screen was opened without MainActivity underneath, for example from a push,
        // MainActivity is started first so that going back stays inside the app.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
        super.onBackPressed()
    }

    //DateTimeDialogOnlyYMD.MyOnDateSetListener 回调
    override fun onDateSet(date: Date, type: Int) {
        // The date is always formatted as year-month-day. Type 1 keeps the year, type 2 the year
        // and month, and type 3 the whole date. Any other type leaves time unchanged but still
        // queries again.
        val s = mFormatter.format(date)

        // The formatter never yields empty parts, so the split always produces three elements and
        // the indexes below are in range.
        val split = s.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (type == 1) {
            time = split[0]
        } else if (type == 2) {
            time = split[0] + "-" + split[1]
        } else if (type == 3) {
            time = split[0] + "-" + split[1] + "-" + split[2]
        }
        findViewById<TextView>(R.id.tv_utility_fee_inquire_time).text = time
        findViewById<TextView>(R.id.tv_utility_fee_inquire_time1).text = "查询时间：${time}"


        mAttendanceInquiryPresenter!!.getData(mode, time)
    }

    /**
     * 确认水电费无误
     */
    private fun showConfirmDialog() {

        // A new dialog is built on every click. The field holds only the latest one, which is the
        // one onDestroy dismisses.
        mConfirmDialog = TipConfirmDialog(this)
            .setTitle("温馨提示")
            .setConfirmText("确定")
            .setCancelText("取消")
            .setDialogMessage("您是否确认水电费无误？")
            .showCancelButton(true)
            .build()
        mConfirmDialog!!.setOnConfirmListener(object : TipConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                // mode and time are read when the user confirms, so the confirmation applies to
                // the period last picked or last returned by the server.
                mAttendanceInquiryPresenter!!.confirm(mode, time)
            }

        })

        mConfirmDialog!!.show()

    }


    private fun setView(data: ExcelModelResult?) {

        if (data == null) {
            findViewById<NestedScrollView>(R.id.scr_utility_fee_inquire).visibility = View.GONE
            findViewById<TextView>(R.id.tv_confirm_tip).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_utility_fee_inquire).visibility = View.GONE
            return
        }

        // time takes the server's month so that a later confirm refers to the same period that is
        // on screen.
        time = data.month
        findViewById<TextView>(R.id.tv_utility_fee_inquire_time).text = time
        findViewById<TextView>(R.id.tv_utility_fee_inquire_time1).text = "查询时间：${time}"
        val data1 = data.list

        // The !! requires the server to send a non-null list. An empty list shows the empty layout
        // but still gives the adapter the empty data.
        if (data1!!.isNotEmpty()) {
            findViewById<NestedScrollView>(R.id.scr_utility_fee_inquire).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lin_utility_fee_inquire).visibility = View.GONE

        } else {
            findViewById<NestedScrollView>(R.id.scr_utility_fee_inquire).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_utility_fee_inquire).visibility = View.VISIBLE
        }

        adapter.setNewData(data1)


        // The confirm controls are shown even when the list is empty.
        findViewById<Button>(R.id.btn_utility_fee_inquire_con).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_confirm_tip).visibility = View.VISIBLE
        if (data.isConfirmed) { //是否确认
            findViewById<Button>(R.id.btn_utility_fee_inquire_con).isEnabled = false
            findViewById<Button>(R.id.btn_utility_fee_inquire_con).text = "已确认"
            // Each setView call replaces the click listener, so only the handler for the latest
            // confirmation state runs.
            findViewById<Button>(R.id.btn_utility_fee_inquire_con).setOnClickListener {
                showTip("已确认")
            }
        } else {
            findViewById<Button>(R.id.btn_utility_fee_inquire_con).isEnabled = true
            findViewById<Button>(R.id.btn_utility_fee_inquire_con).text = "确认"
            findViewById<Button>(R.id.btn_utility_fee_inquire_con).setOnClickListener {
                showConfirmDialog()
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog here keeps it from outliving the activity's window.
        if (null != mConfirmDialog) {
            mConfirmDialog?.dismiss()
        }
    }

}
