/*
 * Binds each funding record to a history row, showing its title, its date and a signed amount
 * whose sign and colour depend on the record's type.
 */
package com.gb.meltetia.modules.wallet.fundingDetails

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.meltetia.commonlibrary.util.PriceUtils

class LianLianListAdapter : BaseQuickAdapter<LianLianFundingEntity, BaseViewHolder>(R.layout.lianlian_funding_history_item) {
    override fun convert(helper: BaseViewHolder, item: LianLianFundingEntity?) {
        helper.itemView.let {
            it.findViewById<TextView>(R.id.tv_title).text = item!!.title
            it.findViewById<TextView>(R.id.tv_time).text = item.addDate
            // Only FundType.CREDIT (4) counts as incoming and gets "+" in orange; every other
            // type, OUT (2) included, gets "-" in blue.
            when (item.typeId) {
                FundType.CREDIT -> {
                    // The amount is turned into a string first, so PriceUtils.formatWith2Decimal
                    // works on its text form.
                    it.findViewById<TextView>(R.id.tv_money).text = "+" + PriceUtils.formatWith2Decimal(item.amount.toString())
                    it.findViewById<TextView>(R.id.tv_money).setTextColor(Color.parseColor("#FF730F"))
                }
                else -> {
                    it.findViewById<TextView>(R.id.tv_money).text = "-" + PriceUtils.formatWith2Decimal(item.amount.toString())
                    it.findViewById<TextView>(R.id.tv_money).setTextColor(Color.parseColor("#4F93FE"))
                }
            }
        }
    }
}
