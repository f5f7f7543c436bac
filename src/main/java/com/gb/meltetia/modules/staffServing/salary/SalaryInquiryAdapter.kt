/*
 * Binds each ExcelModelItem row of the salary inquiry list to its layout. It shows the item's name
 * and value in two text views, and both are bolded together when the item is flagged special.
 */
package com.gb.meltetia.modules.staffServing.salary

import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.staffServing.attendance.ExcelModelItem

class SalaryInquiryAdapter : BaseQuickAdapter<ExcelModelItem, BaseViewHolder>(R.layout.item_salary_inquiry) {

    override fun convert(helper: BaseViewHolder, item: ExcelModelItem?) {
        // item!! throws on a null row. The plain name and value set here are always overwritten by
        // one of the span branches below.
        helper.itemView.findViewById<TextView>(R.id.tv_item_salary_inquiry_name).text = item!!.name
        helper.itemView.findViewById<TextView>(R.id.tv_item_salary_inquiry_no).text = item.value
        // isSpecial sets the styling for both columns at once. When it is false, both get unstyled
        // spans, so name and value never differ in weight.
        if (item.isSpecial) {
            helper.itemView.findViewById<TextView>(R.id.tv_item_salary_inquiry_name).text = SpanUtils().
                    append(item.name).setBold().create()
            helper.itemView.findViewById<TextView>(R.id.tv_item_salary_inquiry_no).text = SpanUtils().
                    append(item.value).setBold().create()

        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_item_salary_inquiry_name).text = SpanUtils().
                    append(item.name).create()
            helper.itemView.findViewById<TextView>(R.id.tv_item_salary_inquiry_no).text = SpanUtils().
                    append(item.value).create()
        }
    }
}
