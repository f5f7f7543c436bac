/*
 * Renders the month-sectioned list, with header and content rows using different layouts. Both row
 * types write into a TextView with id tv_year. Headers parse their title with the "yyyy-MM"
 * pattern and show it as "yyyy年MM月". Content rows show the item's addDate string unchanged.
 */
package com.gb.meltetia.modules.hydropower

import android.text.TextUtils
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R

import java.text.SimpleDateFormat
import java.util.Locale

class HyropowerAdapterV2(list: MutableList<HydropowerSection>?) : BaseSectionQuickAdapter<HydropowerSection, BaseViewHolder>(R.layout.hydropower_list_item, R.layout.hydropower_list_item_head, list) {
    private val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    private val simpleDateFormatAddDate: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private var mYear: String? = null

    /**
     * Headers whose title is null or empty are skipped, so their TextView keeps whatever text it
     * already had.
     */
    override fun convertHead(helper: BaseViewHolder?, item: HydropowerSection?) {
        if (!TextUtils.isEmpty(item?.header)) {
            helper?.itemView?.findViewById<TextView>(R.id.tv_year)?.apply {
                text = TimeUtils.date2String(TimeUtils.string2Date(item?.header
                        ?: "", simpleDateFormat), SimpleDateFormat("yyyy年MM月", Locale.CHINA))
            }
        }
    }

    /**
     * If the item or its record is null, the text is set to null.
     */
    override fun convert(helper: BaseViewHolder, item: HydropowerSection?) {
        helper.itemView.findViewById<TextView>(R.id.tv_year).text = item?.t?.addDate
    }

    fun setYear(year: String) {
        mYear = year
    }
}
