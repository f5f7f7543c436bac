/*
 * Binds City items to rows showing the name, a location icon only on items flagged as the location
 * city, and a tag layout clipped to a shared OutlineProvider. changeTheLocationItem rewrites the
 * flagged entries in place.
 */
package com.gb.meltetia.modules.cityPicker.cityChooser;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.addressSelector.City;
import com.meltetia.commonlibrary.view.OutlineProvider;

import java.util.List;

/**
 * Description：常用城市
 * <p>
 */
public class UsuallyListAdapter extends BaseQuickAdapter<City, BaseViewHolder> {
    private OutlineProvider mOutlineProvider = new OutlineProvider();

    public UsuallyListAdapter() {
        super(R.layout.item_city_chose_city);
    }

    @Override
    protected void convert(BaseViewHolder holder, City item) {
        holder.setText(R.id.tv_item_choose_city_name, item.getName());
        holder.getView(R.id.iv_location).setVisibility(item.isLocationCity() ? View.VISIBLE : View.GONE);
        LinearLayout llTag = holder.getView(R.id.ll_tag);
        // One provider instance serves every row, and clipping must be switched on for the outline
        // to take effect.
        llTag.setOutlineProvider(mOutlineProvider);
        llTag.setClipToOutline(true);
    }
    public void changeTheLocationItem(City newLocationCity) {
        List<City> data = getData();
        for (City city : data) {
            // Name and code are copied into the existing item rather than replacing it. With no
            // flagged item nothing changes, and each flagged item triggers its own full refresh.
            if (city.isLocationCity()) {
                city.setName(newLocationCity.getName());
                city.setCode(newLocationCity.getCode());
                notifyDataSetChanged();
            }
        }
    }
}
