/*
 * Binds each City to a grid cell that shows its name, using one text and background colour pair
 * when isCheck is set and another when it is not. The fragment flips isCheck and then calls
 * notifyDataSetChanged, so convert re-reads the flag on every rebind.
 */
package com.gb.meltetia.main.mine.resume.ui.createresume

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.commonUI.addressSelector.City
import kotlinx.android.synthetic.main.choose_city_list_item.view.*

class ChooseCityAdapter :
    BaseQuickAdapter<City, BaseViewHolder>(R.layout.choose_city_list_item) {

    override fun convert(helper: BaseViewHolder, item: City) {
        helper.itemView.apply {
            tvAreaName.text = item.name
            if (item.isCheck) {
                tvAreaName.setTextColor(Color.parseColor("#FF730F"))
                clItemView.setBackgroundColor(Color.parseColor("#FFF6E9"))
            } else {
                tvAreaName.setTextColor(Color.parseColor("#666666"))
                clItemView.setBackgroundColor(Color.parseColor("#ffffff"))
            }
        }
    }
}
