/*
 * Binds each history record to a list row: it signs and colors the amount by budget type and fills
 * in the time and remark text.
 */
package com.gb.meltetia.wallet.eventBonusHistory;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;

public class EventBonusHistoryListAdapter extends BaseQuickAdapter<EventBonusHistoryData, BaseViewHolder> {

    public EventBonusHistoryListAdapter() {
        super(R.layout.event_bonus_history_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventBonusHistoryData item) {
        TextView tvAmount = helper.getView(R.id.tv_my_amount);
        // Only an exact "+" counts as income. Any other value takes the minus branch, including
        // the "" that a null budget type becomes, so amount "15" with budget type "" shows as
        // "-15".
        if(item.getBudgetType().equals("+")){
            tvAmount.setText("+"+item.getAmount());
            tvAmount.setTextColor(Color.parseColor("#FF730F"));
        }else {
            tvAmount.setText("-"+item.getAmount());
            tvAmount.setTextColor(Color.parseColor("#4F93FE"));
        }
        helper.setText(R.id.tv_time,item.getAddDate());
        helper.setText(R.id.tv_history_tv,item.getRemark());
    }
}
