/*
 * Binds each charge entry to a store_charge_history_item row, showing its date, its remark and its
 * amount prefixed with ¥.
 */
package com.gb.meltetia.modules.store.myStore.costHistory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;

public class StoreChargeHistoryAdapter extends BaseQuickAdapter<StoreChargeData, BaseViewHolder> {

    public StoreChargeHistoryAdapter() {
        super(R.layout.store_charge_history_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreChargeData item) {
        holder.setText(R.id.tv_time, item.getDate());
        holder.setText(R.id.tv_remark, item.getRemark());
        // An entry with no amount shows just "¥", because getAmount returns an empty string.
        holder.setText(R.id.tv_price, "¥" + item.getAmount());
    }

}
