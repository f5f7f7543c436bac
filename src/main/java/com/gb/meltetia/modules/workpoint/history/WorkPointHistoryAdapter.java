/*
 * Binds each WorkPointHistoryData to an item_workpoint_history row showing the task name, the time
 * and a colored, signed score.
 */
package com.gb.meltetia.modules.workpoint.history;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.meltetia.commonlibrary.util.PriceUtils;

public class WorkPointHistoryAdapter extends BaseQuickAdapter<WorkPointHistoryData, BaseViewHolder> {
    public WorkPointHistoryAdapter() {
        super(R.layout.item_workpoint_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkPointHistoryData item) {
        TextView tvTitle = helper.getView(R.id.tv_task);
        tvTitle.setText(item.getName());
        // The time view id comes from the common library's R class, not the app's.
        helper.setText(com.meltetia.commonlibrary.R.id.tv_time, item.getTime());
        TextView tvPoint = helper.getView(R.id.tv_point);
        // The score string is parsed to a double. Zero and negatives take the blue branch with no
        // prefix, so -5 keeps its own minus sign. Positives are orange and get a leading plus
        // before convertPriceSmart's text.
        double score = PriceUtils.convertPrice(item.getScore());
        if (score <= 0) {
            tvPoint.setTextColor(Color.parseColor("#4F93FE"));
            tvPoint.setText("" + PriceUtils.convertPriceSmart(String.valueOf(score)));
        } else {
            tvPoint.setTextColor(Color.parseColor("#FF730F"));
            tvPoint.setText("+" + PriceUtils.convertPriceSmart(String.valueOf(score)));
        }
    }
}
