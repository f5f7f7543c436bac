/*
 * Binds each StoreInfo to an item_store_list row, filling in the logo, the shop name, a
 * single-line address and the distance text. BaseQuickAdapter calls convert once for each visible
 * row.
 */
package com.gb.meltetia.modules.store.storelist;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.modules.store.StoreInfo;
import com.meltetia.commonlibrary.util.glide.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class StoreListAdapter extends BaseQuickAdapter<StoreInfo, BaseViewHolder> {

    public StoreListAdapter() {
        super(R.layout.item_store_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfo item) {
        RoundedImageView iv_logo = helper.getView(R.id.iv_logo);
        // The logo is loaded through the avatar helper into the rounded image view.
        GlideUtils.loadAvatar(mContext, item.getLogoUrl(), iv_logo);

        helper.setText(R.id.tv_title, item.getShopName());
        // The four parts are joined with no separator. For example, province "A", city "B",
        // district "C" and street "D" display as "ABCD".
        helper.setText(R.id.tv_address, new SpanUtils()
                .append(item.getProvName())
                .append(item.getCityName())
                .append(item.getDistrictName())
                .append(item.getAddress())
                .create());

        // The distance text comes ready-formatted from StoreInfo.
        helper.setText(R.id.tv_distance, item.getDistanceString());
    }
}
