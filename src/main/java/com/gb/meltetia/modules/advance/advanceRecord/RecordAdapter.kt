/*
 * Binds each advance request to a row showing its date as MM月dd日, the amount, and status text
 * coloured by AdvanceStatus. Each row also has a top and a bottom line (v_top, v_bottom) that join
 * rows of the same day. Both lines are shown first. The last row then hides its top line when its
 * day equals the previous row's, and every other row hides its bottom line when the next row falls
 * on the same day.
 */
package com.gb.meltetia.modules.advance.advanceRecord

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.expand.gone
import com.gb.meltetia.expand.visible
import com.gb.meltetia.modules.advance.AdvanceStatus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RecordAdapter : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.advance_record_item) {
    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: Item) {
        // appDateTime must start with a yyyy-MM-dd date; the parse throws otherwise.
        val dataStr: Date = SimpleDateFormat("yyyy-MM-dd").parse(item.appDateTime) as Date

        helper.setText(R.id.tv_data, SimpleDateFormat("MM月dd日").format(dataStr))

        helper.setText(R.id.tv_order_money, "申请预支¥${item.amount}")
        helper.setText(R.id.tv_status, item.strStatus)
        helper.setTextColor(R.id.tv_status, Color.parseColor(AdvanceStatus.getStatusColor(item.status)))
        // adapter positions are offset by one for the header view
        val adapterPosition = helper.adapterPosition - 1
        // Both lines are reset to visible because row views are recycled and may still have a line
        // hidden by an earlier bind.
        helper.getView<View>(R.id.v_top).visible()
        helper.getView<View>(R.id.v_bottom).visible()
        // A single row has no neighbour to compare with, so both its lines stay shown.
        if (data.size > 1) {
            // The last row looks back: in a list of 3, index 2 is compared with index 1, and its
            // top line is hidden if both fall on the same day.
            if (adapterPosition == data.size - 1) {
                val dateTop1 = SimpleDateFormat("yyyy-MM-dd").parse(item.appDateTime)
                val dateTop2 = SimpleDateFormat("yyyy-MM-dd").parse(data[adapterPosition - 1].appDateTime)
                if (equals(dateTop1, dateTop2)) {
                    helper.getView<View>(R.id.v_top).gone()
                }


            } else {
                // Other rows look ahead: index 0 compares with index 1 and hides its bottom line
                // on the same day. The top line of a non-last row is never hidden here.
                val dateBottom1 = SimpleDateFormat("yyyy-MM-dd").parse(item.appDateTime)
                val dateBottom2 = SimpleDateFormat("yyyy-MM-dd").parse(data[adapterPosition + 1].appDateTime)
                if (equals(dateBottom1, dateBottom2)) {
                    helper.getView<View>(R.id.v_bottom).gone()
                } else {
                    helper.getView<View>(R.id.v_bottom).visible()
                }
            }
        }

    }

    /**
     * Compares only year, month and day of month in the default time zone, ignoring time of day,
     * and logs both dates on each call.
     */
    fun equals(date1: Date, date2: Date): Boolean {
        val calendar1: Calendar = Calendar.getInstance()
        calendar1.setTime(date1)
        val calendar2: Calendar = Calendar.getInstance()
        calendar2.setTime(date2) //同样的方式将date2也赋给calendar2
        val year1: Int = calendar1.get(Calendar.YEAR)//Calendar.YEAR是一个int常数，并且和Calendar.get（）方法相匹配。它可以获得日期的年份信息
        val year2: Int = calendar2.get(Calendar.YEAR)
        val month1: Int = calendar1.get(Calendar.MONTH)
        val month2: Int = calendar2.get(Calendar.MONTH)
        val day1: Int = calendar1.get(Calendar.DAY_OF_MONTH)
        val day2: Int = calendar2.get(Calendar.DAY_OF_MONTH)
        Log.d("RecordAdapter", "$year1  $month1  $day1")
        Log.d("RecordAdapter", "$year2  $month2  $day2")
        return year1 == year2 && month1 == month2 && day1 == day2
    }

}
