/*
 * Binds each HeadLineData to a gwy_head_line_list_item row, showing only its title and date text;
 * clicks are handled by the fragment that owns the adapter.
 */
package com.gb.meltetia.main.message.systemMessage.gwyHeadLine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.main.message.HeadLineData;

public class SystemMessageAdapter extends BaseQuickAdapter<HeadLineData, BaseViewHolder> {


    public SystemMessageAdapter() {
        super(R.layout.gwy_head_line_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadLineData item) {

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, item.getDate());
    }
}
