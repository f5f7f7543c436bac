/*
 * Binds each entry's title into a list row and registers the row's remove icon, so taps on it
 * reach the item-child click listener.
 */
package com.gb.meltetia.splash.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;

public class ListPopupAdapter extends BaseQuickAdapter<ListPopupEntity, BaseViewHolder> {

    public ListPopupAdapter() {
        super(R.layout.list_popup_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListPopupEntity item) {
        helper.setText(R.id.tvContent, item.getTitle());
        helper.addOnClickListener(R.id.icRemove);
    }
}
