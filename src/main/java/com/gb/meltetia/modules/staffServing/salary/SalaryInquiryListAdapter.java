/*
 * Binds SalaryEntity rows into a RecyclerView, using one layout for month headers and another for
 * salary items. The two attach hooks make header rows span the whole row when a grid or staggered
 * layout manager is used. Item rows get a colored type badge, the add date cut down to its day
 * part, and the amount shown after a yuan sign.
 */
package com.gb.meltetia.modules.staffServing.salary;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.meltetia.commonlibrary.util.PriceUtils;
import com.meltetia.commonlibrary.view.CommonShapeButton;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SalaryInquiryListAdapter extends BaseMultiItemQuickAdapter<SalaryEntity, BaseViewHolder> {

    public SalaryInquiryListAdapter(List<SalaryEntity> data) {
        super(data);
        addItemType(SalaryEntity.TYPE_HEADER, R.layout.salary_inquiry_list_item_header);
        addItemType(SalaryEntity.TYPE_ITEM, R.layout.salary_inquiry_list_item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, SalaryEntity.TYPE_HEADER);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, SalaryEntity.TYPE_HEADER);
    }

    /**
     * Parses add dates in the yyyy-MM-dd HH:mm:ss form; as a field, it is created once per adapter
     * and reused by every convert call.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Override
    protected void convert(BaseViewHolder helper, SalaryEntity item) {
        if (item.getItemType() == SalaryEntity.TYPE_HEADER) {
            helper
                    .setText(R.id.tv_month, item.getHeaderText());
        } else {
            CommonShapeButton view = helper.getView(R.id.csb_type);
            view.setText(item.getTypeDesc());
            switch (item.getTypeId()) {
                case SalaryType.WEEK:
                    view.setFillColor(Color.parseColor("#FFB628"));
                    break;
                case SalaryType.MONTH:
                    view.setFillColor(Color.parseColor("#4F93FE"));
                    break;
                // Any other type id leaves the fill color untouched, so a recycled view keeps
                // whatever color it was last given.
                default:

                    break;
            }
            try {
                // Parses the add date with the full pattern and reformats it with a new date-only
                // pattern, turning a yyyy-MM-dd HH:mm:ss value into its yyyy-MM-dd part.
                helper.setText(R.id.tv_month, TimeUtils.date2String(TimeUtils.string2Date(item.getAddDate(), simpleDateFormat), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)));
            } catch (Exception e) {
                // Any exception while parsing or formatting blanks the date, and binding the rest
                // of the row goes on.
                helper.setText(R.id.tv_month, "");
            }

            // The amount passes through String.valueOf before PriceUtils formats it, and the
            // result is appended after a yuan sign in one spanned text.
            helper
                    .setText(R.id.tv_total, new SpanUtils()
                            .append("¥")
                            .append(PriceUtils.formatPriceWithDecimal(String.valueOf(item.getAmount())))
                            .create()
                    );
        }
    }
}
