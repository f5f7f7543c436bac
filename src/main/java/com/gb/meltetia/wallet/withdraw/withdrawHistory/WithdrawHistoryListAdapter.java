/*
 * Binds each withdrawal history record to the wallet_withdraw_history_item layout, showing its
 * amount, date and remark. Status and thirdType are not shown.
 */
package com.gb.meltetia.wallet.withdraw.withdrawHistory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.meltetia.commonlibrary.util.PriceUtils;

public class WithdrawHistoryListAdapter extends BaseQuickAdapter<WithdrawHistoryItemData, BaseViewHolder> {

    public WithdrawHistoryListAdapter() {
        super(R.layout.wallet_withdraw_history_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawHistoryItemData item) {
        // The amount is passed as a string to PriceUtils.formatPriceFloor. The getter supplies ""
        // when the JSON had no amount.
        helper.setText(R.id.tv_amount, PriceUtils.formatPriceFloor(item.getAmount()));
        helper.setText(R.id.tv_time, item.getAddDate());
        helper.setText(R.id.tv_remark, item.getRemark());
    }
}
