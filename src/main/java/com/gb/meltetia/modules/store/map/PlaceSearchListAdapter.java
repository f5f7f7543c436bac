/*
 * Binds each AMap input tip to one row of the place-search list by writing the tip's name and
 * address into the two text views of the item layout.
 */
package com.gb.meltetia.modules.store.map;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;

public class PlaceSearchListAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    public PlaceSearchListAdapter() {
        super(R.layout.item_place_search_tip);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        helper.setText(R.id.tv_place_name, item.getName());
        helper.setText(R.id.tv_detail_address, item.getAddress());
    }
}
