/*
 * Binds each Districts item's name into the tv_area text of an item_address_choose row, feeding
 * the district tab of the address selector dialog.
 */
package com.gb.meltetia.commonUI.addressSelector;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;

public class AddressSelectorDistrictAdapter extends BaseQuickAdapter<Districts, BaseViewHolder> {
    public AddressSelectorDistrictAdapter() {
        super(R.layout.item_address_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, Districts item) {
        helper.setText(R.id.tv_area, item.getName());
    }
}
