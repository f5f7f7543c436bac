/*
 * Binds each Province to an item_address_choose row and shows only its name in tv_area.
 * getProvinceName turns a null name into an empty string, so a row never shows "null".
 */
package com.gb.meltetia.commonUI.addressSelector;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;

public class AddressSelectorProvinceAdapter extends BaseQuickAdapter<Province, BaseViewHolder> {
    public AddressSelectorProvinceAdapter() {
        super(R.layout.item_address_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, Province item) {
        helper.setText(R.id.tv_area, item.getProvinceName());
    }
}
