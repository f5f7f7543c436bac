/*
 * Shows one month's advance requests as a list under a header that holds the month and its total.
 * On init the selected month defaults to the current one in yyyy-MM form, and the list is
 * requested from the presenter. The success callback builds a new header and hands the rows to the
 * list base. Tapping the header date opens a month picker. Its choice updates mPostServerDate,
 * rewrites the header text and refreshes the list. Tapping a row opens its detail screen by order
 * id.
 */
package com.gb.meltetia.modules.advance.advanceRecord

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseListFragment
import com.gb.meltetia.modules.advance.advanceDetails.AdvanceDetailsActivity
import com.gb.meltetia.modules.staffServing.salary.SalaryInquiryListActivity
import com.meltetia.commonlibrary.util.PriceUtils
import com.meltetia.commonlibrary.view.CustomTimerPickerView
import com.meltetia.commonlibrary.view.TitleBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A simple [Fragment] subclass.
 * Use the [AdvanceRecordFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AdvanceRecordFragment :
    BaseListFragment<RecordAdapter, AdvanceRecordPresenter>(), AdvanceRecordContact.View {

    private var tvHeaderDate: TextView? = null
    private var mPickerView: CustomTimerPickerView? = null
    /**
     * Month sent to the server as yyyy-MM, e.g. 2020-03. It is set in initView before the first
     * request, and getListData and setHeadDate dereference it without a null check.
     */
    private var mPostServerDate: String? = null
    override fun getLayoutId(): Int {
        return R.layout.advance_record_fragment
    }

    override fun getAdapter(): RecordAdapter {
        return RecordAdapter()
    }

    override fun createPresenter(): AdvanceRecordPresenter {
        return AdvanceRecordPresenter(this)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        mPostServerDate = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM", Locale.CHINA))
        view!!.findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener { SalaryInquiryListActivity.start(mContext) }
    }

    override fun getListData() {
        super.getListData()
        Presenter.getAdvanceRecordInfo(mPostServerDate!!)
    }

    @SuppressLint("InflateParams")
    override fun getAdvanceRecordInfoSuccess(advanceRecordInfo: RecordInfo?) {
        // A null result is treated as an empty month, so the header still appears, showing a total
        // of 0.0.
        val dataNew = advanceRecordInfo ?: RecordInfo(mutableListOf())
        // A fresh header is inflated on every successful load, and tvHeaderDate is reassigned to
        // that header's date view so later picker choices update the visible one.
        val headView = View.inflate(mContext, R.layout.advance_record_head, null)
        val tvMonth = headView.findViewById<TextView>(R.id.tv_advance_month)
        tvHeaderDate = headView.findViewById(R.id.tv_head_date)

        setHeadDate()

        tvHeaderDate?.setOnClickListener {
            showTimeDialog()
        }
        tvMonth.text =
            "本月预支：¥ ${PriceUtils.formatPriceWithDecimal(dataNew.totalAmount.toString())}"
        mAdapter.setHeaderView(headView)
        setDataAuto(dataNew.list, false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: android.view.View?, position: Int) {
        super.onItemClick(adapter, view, position)

      // The list base is told of the click first. The row is then read from the adapter by
      // position, and its orderId opens the detail screen.
      val item= adapter?.getItem(position) as Item
        AdvanceDetailsActivity.start(mContext,item.orderId)
    }

    private fun showTimeDialog() {
        if (mPickerView == null) {
            // The picker is built once and reused across taps. Its earliest selectable month is
            // December 2019, parsed with the same yyyy-MM pattern used everywhere here.
            mPickerView =
                CustomTimerPickerView(mContext, "取消", 5, true,
                    TimeUtils.string2Millis("2019-12", SimpleDateFormat("yyyy-MM", Locale.CHINA)),
                    object : OnTimeSelectListener {
                        @SuppressLint("SetTextI18n")
                        override fun onTimeSelect(date: Date?, v: android.view.View?) {
                            // The picked date is cut to yyyy-MM, so day and time are dropped
                            // before the next request.
                            mPostServerDate = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM", Locale.CHINA))
                            setHeadDate()
                            // The field and header text are updated before refreshing, so anything
                            // the refresh reads sees the new month.
                            onRefresh()
                        }
                    })
        }
        mPickerView?.show()
    }

    private fun setHeadDate() {
        // Turns the stored month into the header's display form, e.g. 2020-03 becomes 2020年03月. If
        // no header exists yet, the null-safe call sets nothing.
        val date = SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(mPostServerDate)
        val mDataTime = SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(date)
        tvHeaderDate?.text = mDataTime
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the picker only if it was ever created.
        mPickerView?.destroy()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         * @return A new instance of fragment AdvanceRecordFragment.
         */
        fun newInstance(): AdvanceRecordFragment {
            return AdvanceRecordFragment()
        }
    }
}
