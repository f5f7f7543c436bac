/*
 * Fills one my_bank_card_item row for each bank card Item. The default card (isMain) gets the
 * default background, the default projection and a visible marker icon; every other card gets the
 * alternate background and projection and shows tv_card_other. Each row also gets the bank name
 * and the account number formatted by toBankCardStr. Taps on tv_card_other and rl_unbind go to the
 * adapter's child-click listener.
 */
package com.gb.meltetia.modules.myBankCard

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.expand.toBankCardStr

class BankCardAdapter(val context: Context, myData: List<Item>) : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.my_bank_card_item, myData) {

    override fun convert(helper: BaseViewHolder, item: Item) {
        //是否默认银行卡
        if (item.isMain) {
            helper.setBackgroundRes(R.id.rl_bank_card, R.drawable.bg_bankcard)
            helper.setBackgroundRes(R.id.iv_bottom_bg, R.drawable.bg_projection_default)
            helper.getView<ImageView>(R.id.iv_card_default).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_card_other).visibility = View.GONE
        } else {
            helper.setBackgroundRes(R.id.rl_bank_card, R.drawable.bg_bankcard_other)
            helper.setBackgroundRes(R.id.iv_bottom_bg, R.drawable.bg_projection_other)
            helper.getView<ImageView>(R.id.iv_card_default).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_card_other).visibility = View.VISIBLE
        }
        helper.setText(R.id.tv_card_name, item.bankName)

        // The account number is passed with a single space as the separator argument.
        helper.getView<TextView>(R.id.tv_bank_num).toBankCardStr(item.linked_acctno, " ")
        // tv_card_other is GONE on the default card, so this click can only come from non-default
        // rows.
        helper.addOnClickListener(R.id.tv_card_other)
        helper.addOnClickListener(R.id.rl_unbind)
    }


}
