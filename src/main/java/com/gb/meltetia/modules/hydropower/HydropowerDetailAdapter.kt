package com.gb.meltetia.modules.hydropower

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R

/**
 * Rows of a utility or attendance statement: each row is one column, labelled by its desc, and
 * its value is the entry keyed by the column's name in the maps set through setValue.
 */
class HydropowerDetailAdapter : BaseQuickAdapter<Column, BaseViewHolder>(R.layout.salary_details_item) {

    private var value: List<Map<String, String?>> = listOf()

    fun setValue(value: List<Map<String, String?>>) {
        this.value = value
    }

    override fun convert(helper: BaseViewHolder, item: Column) {
        helper.setText(R.id.tv_key, item.desc)
        // When several maps hold the column's name, the last one wins; a missing value shows empty.
        val text = value.lastOrNull { it.containsKey(item.name) }?.get(item.name)
        helper.setText(R.id.tv_value, text ?: "")
    }
}
