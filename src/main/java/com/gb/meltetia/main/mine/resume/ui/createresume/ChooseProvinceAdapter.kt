/*
 * Binds each Province to a list row that shows its name, styled by the isCheck flag that the
 * fragment sets on a single province at a time. After a row is tapped, the fragment calls
 * notifyDataSetChanged, so every row is restyled.
 */
package com.gb.meltetia.main.mine.resume.ui.createresume

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.commonUI.addressSelector.Province
import kotlinx.android.synthetic.main.choose_area_list_item.view.*

class ChooseProvinceAdapter :
    BaseQuickAdapter<Province, BaseViewHolder>(R.layout.choose_area_list_item) {

    override fun convert(helper: BaseViewHolder, item: Province) {
        helper.itemView.apply {
            tvAreaName.text = item.provinceName
            // Both branches set the same text colour, so only the background marks the checked
            // province.
            if (item.isCheck) {
                tvAreaName.setTextColor(Color.parseColor("#666666"))
                clItemView.setBackgroundColor(Color.parseColor("#ffffff"))
            } else {
                tvAreaName.setTextColor(Color.parseColor("#666666"))
                clItemView.setBackgroundColor(Color.parseColor("#f7f7f7"))
            }
        }
    }
}
