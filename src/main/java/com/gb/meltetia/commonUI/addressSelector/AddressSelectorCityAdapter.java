/*
 * Binds each City's name into the tv_area text of an item_address_choose row, feeding the city tab
 * of the address selector dialog.
 */
package com.gb.meltetia.commonUI.addressSelector;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;

public class AddressSelectorCityAdapter extends BaseQuickAdapter<City, BaseViewHolder> {
    public AddressSelectorCityAdapter() {
        super(R.layout.item_address_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, City item) {
        helper.setText(R.id.tv_area, item.getName());
    }
}
