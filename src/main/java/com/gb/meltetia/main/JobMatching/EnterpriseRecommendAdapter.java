/*
 * Binds each recommended-enterprise entity onto one row of the enterprise_recommend_item layout:
 * logo, name, nature, size and open job count. The adapter base class calls convert for each row
 * it shows and reuses holders as rows scroll.
 */
package com.gb.meltetia.main.JobMatching;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.meltetia.commonlibrary.util.glide.GlideUtils;

public class EnterpriseRecommendAdapter extends BaseQuickAdapter<EnterpriseRecommendEntity, BaseViewHolder> {
    public EnterpriseRecommendAdapter() {
        super(R.layout.enterprise_recommend_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseRecommendEntity item) {

        ImageView ivLogo = helper.getView(R.id.iv_logo);
        GlideUtils.loadEnterprise(mContext, item.getLogo(), ivLogo);
        helper.setText(R.id.tv_name, item.getName());

        TextView tvNature = helper.getView(R.id.tv_nature);
        View vVerticalLine1 = helper.getView(R.id.v_vertical_line1);

        // Entity getters turn null into an empty string, so this one check covers both missing and
        // blank nature, and the separator line is hidden along with it.
        if (StringUtils.isEmpty(item.getNature())) {
            tvNature.setVisibility(View.GONE);
            vVerticalLine1.setVisibility(View.GONE);
        } else {
            tvNature.setVisibility(View.VISIBLE);
            vVerticalLine1.setVisibility(View.VISIBLE);
        }
        // Text is set even when the view is hidden, so a reused row never keeps a previous item's
        // nature.
        tvNature.setText(item.getNature());

        helper.setText(R.id.tv_size, new SpanUtils().append("规模").append(item.getSize()).create());
        // An empty job count is shown as 0 instead of a bare label.
        helper.setText(R.id.tv_recruiting, new SpanUtils().append("在招职位").append(" ")
                .append(StringUtils.isEmpty(item.getJobNumber()) ? "0" : item.getJobNumber()).create());
    }
}
