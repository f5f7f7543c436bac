/*
 * Binds sort options to rows of item_sort_filter, coloring the checked one orange and the rest
 * deep gray, and moves the check by code through singleCheck.
 */
package com.gb.meltetia.main.filterdialog.sortfilter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;

public class SortFilterAdapter extends BaseQuickAdapter<SortFilterData, BaseViewHolder> {

    public SortFilterAdapter() {
        super(R.layout.item_sort_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortFilterData item) {
        CheckedTextView ctvName = helper.getView(R.id.ctv_name);
        ctvName.setText(item.getName());
        if (item.isCheck()) {
            ctvName.setTextColor(mContext.getResources().getColor(R.color.global_orange));
        } else {
            ctvName.setTextColor(mContext.getResources().getColor(R.color.textGrayDeep));
        }
    }

    /**
     * Clears every item, then checks those whose code equals no, and redraws all rows; a code
     * found nowhere, or null, leaves nothing checked, and duplicate codes would all be checked.
     */
    public void singleCheck(String no) {
        for (int i = 0; i < getData().size(); i++) {
            SortFilterData sortFilterData = getData().get(i);
            sortFilterData.setCheck(false);
            if (sortFilterData.getNo().equals(no)) {
                sortFilterData.setCheck(true);
            }
        }
        notifyDataSetChanged();
    }
}
