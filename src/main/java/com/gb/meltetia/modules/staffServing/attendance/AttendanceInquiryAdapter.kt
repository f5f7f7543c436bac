/*
 * Binds each ExcelModelItem's name and value into a two-text row, and makes both bold when the
 * item is flagged special.
 */
package com.gb.meltetia.modules.staffServing.attendance

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import kotlinx.android.synthetic.main.item_salary_inquiry.view.*

class AttendanceInquiryAdapter : BaseQuickAdapter<ExcelModelItem, BaseViewHolder>(R.layout.item_salary_inquiry) {
    // Both branches replace the first plain assignments with spans, and the non-bold branch clears
    // bolding left on recycled rows; a null item throws at item!!.
    override fun convert(helper: BaseViewHolder, item: ExcelModelItem?) {
        helper.itemView.apply {

            tv_item_salary_inquiry_name.text = item!!.name
            tv_item_salary_inquiry_no.text = item.value
            if (item.isSpecial) {
                tv_item_salary_inquiry_name.text = SpanUtils().append(item.name).setBold().create()
                tv_item_salary_inquiry_no.text = SpanUtils().append(item.value).setBold().create()
            } else {
                tv_item_salary_inquiry_name.text = SpanUtils().append(item.name).create()
                tv_item_salary_inquiry_no.text = SpanUtils().append(item.value).create()
            }
        }
    }
}
