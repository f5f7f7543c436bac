/*
 * Binds each withdrawal record to one row of lianlian_withdraw_history_item. The amount and the
 * service fee are formatted to two decimals with a 元 suffix. The bank name is shown with the card
 * number passed through showBankLastFourNumber. The date and status description are copied as they
 * are, and the status text is colored by the numeric status code.
 */
package com.gb.meltetia.modules.wallet.withdraw.withdrawHistory

import android.graphics.Color
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.showBankLastFourNumber
import com.meltetia.commonlibrary.util.PriceUtils

class LianLianWithdrawHistoryListAdapter :
    BaseQuickAdapter<LianLianWithdrawHistoryEntity, BaseViewHolder>(R.layout.lianlian_withdraw_history_item) {

    override fun convert(helper: BaseViewHolder, withdrawHistoryEntity: LianLianWithdrawHistoryEntity?) {

        // The `!!` throws if a null item is ever bound. Every later access relies on the smart
        // cast made by this first dereference.
        helper.itemView.findViewById<TextView>(R.id.tv_money)
            .text = String.format(
            "%s元", PriceUtils.formatWith2Decimal(withdrawHistoryEntity!!.amount.toString())
        )
        // amount and serviceAmount are turned into strings before formatting. The label is
        // separated from the value by a full-width space.
        helper.itemView.findViewById<TextView>(R.id.tv_handling_fee).text =
            SpanUtils().append("手续费　").append(
                PriceUtils.formatWith2Decimal(
                    withdrawHistoryEntity.serviceAmount.toString()
                )
            ).append("元").create()
        helper.itemView.findViewById<TextView>(R.id.tv_to)
            .text = SpanUtils().append("提现到　")
            .append(withdrawHistoryEntity.bankName)
            .append("(").append(withdrawHistoryEntity.bankNo.showBankLastFourNumber()).append(")")
            .create()
        helper.itemView.findViewById<TextView>(R.id.tv_date).text =
            withdrawHistoryEntity.addDate
        helper.itemView.findViewById<TextView>(R.id.tv_status).text =
            withdrawHistoryEntity.statusDesc
        // Codes 0, 1 and 2 each get their own color. Code 3 and any other value share #666666.
        // Because every branch sets a color, a recycled row never keeps the color from the record
        // it showed before.
        when (withdrawHistoryEntity.status) {
            0 ->
                helper.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(
                    Color.parseColor("#FF730F")
                )
            1 ->
                helper.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(
                    Color.parseColor("#4F93FE")
                )
            2 ->
                helper.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(
                    Color.parseColor("#EC6066")
                )
            3 ->
                helper.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(
                    Color.parseColor("#666666")
                )
            else ->
                helper.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(
                    Color.parseColor("#666666")
                )
        }
    }
}
