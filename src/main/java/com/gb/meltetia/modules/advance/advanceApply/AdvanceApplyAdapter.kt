/*
 * Binds each purpose tag to a grid cell, styling it by its isSelect flag; the activity flips the
 * flags and rebinds.
 */
package com.gb.meltetia.modules.advance.advanceApply

import android.graphics.Color

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R

class AdvanceApplyAdapter : BaseQuickAdapter<ReasonInfo, BaseViewHolder> {

    constructor(myData: List<ReasonInfo>) : super(R.layout.advance_apply_item, myData)

    override fun convert(helper: BaseViewHolder, item: ReasonInfo) {
        // Both branches set background and colour, so a recycled view never keeps the previous
        // item's selected look.
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.tv_use, R.drawable.bg_advance_apply_item_select)
            helper.setTextColor(R.id.tv_use, ContextCompat.getColor(mContext,R.color.white))
        } else {
            helper.setBackgroundRes(R.id.tv_use, R.drawable.bg_advance_apply_item)
            helper.setTextColor(R.id.tv_use, Color.parseColor("#999999"))
        }
        helper.setText(R.id.tv_use, item.reasonStr)

    }
}
