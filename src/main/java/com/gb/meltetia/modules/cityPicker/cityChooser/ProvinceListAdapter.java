/*
 * Binds Province items to list rows showing the name. A checked item is drawn orange on the window
 * background, any other item deep gray on white. checkItem keeps exactly one item checked and
 * redraws the list.
 */
package com.gb.meltetia.modules.cityPicker.cityChooser;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.addressSelector.Province;

import java.util.List;

/**
 * Description：省列表
 * <p>
 */
public class ProvinceListAdapter extends BaseQuickAdapter<Province, BaseViewHolder> {

    public ProvinceListAdapter() {
        super(R.layout.item_city_choose_province);
    }

    @Override
    protected void convert(BaseViewHolder holder, Province item) {
        TextView tvName = holder.getView(R.id.tv_item_choose_city_name);
        tvName.setText(item.getProvinceName());
        if (item.isCheck()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.global_orange));
            tvName.setBackgroundColor(mContext.getResources().getColor(R.color.window_background_color));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.textGrayDeep));
            tvName.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }
    /**
     * Every flag is cleared before one is set, so one province is checked afterwards, and position
     * must be a valid index or get throws. notifyDataSetChanged rebinds all rows because the
     * previously checked row changes too.
     */
    public void checkItem(int position) {
        List<Province> data = getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(false);
        }
        data.get(position).setCheck(true);
        notifyDataSetChanged();
    }
}
