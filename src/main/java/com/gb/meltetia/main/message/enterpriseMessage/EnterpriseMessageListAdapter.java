/*
 * Binds each EnterpriseMessageData row to the message_enterprise_list_item layout, filling the
 * title and time text views from the item's title and date.
 */
package com.gb.meltetia.main.message.enterpriseMessage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;

public class EnterpriseMessageListAdapter extends BaseQuickAdapter<EnterpriseMessageData, BaseViewHolder> {

    public EnterpriseMessageListAdapter() {
        super(R.layout.message_enterprise_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseMessageData item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getDate());
    }
}
