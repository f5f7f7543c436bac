/*
 * Binds job-matching rows for a BaseQuickAdapter list. convert fills the region, position and time
 * lines with two-tone spans and colours the status text by its numeric code. changeItemStatus
 * updates rows in place when a status changes elsewhere, as JobMatchingListFragment does on a bus
 * event.
 */
package com.gb.meltetia.main.home.jobMatching.list;

import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.main.home.jobMatching.JobMatchingData;

public class JobMatchingListAdapter extends BaseQuickAdapter<JobMatchingData, BaseViewHolder> {

    public JobMatchingListAdapter() {
        super(R.layout.job_matching_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobMatchingData item) {
        // Region reads province-city, plus -district only when the district is non-empty. For
        // example, province P, city C and an empty district give P-C; with district D the result
        // is P-C-D.
        helper.setText(R.id.tv_intention_region,
                new SpanUtils()
                        .append("").setForegroundColor(Color.parseColor("#666666"))
                        .append(item.getProvinceName() + "-").append(item.getCityName()).setForegroundColor(Color.parseColor("#333333"))
                        .append(item.getDistrictName().isEmpty() ? "" : "-" + item.getDistrictName()).setForegroundColor(Color.parseColor("#333333"))
                        .create()
        );

        helper.setText(R.id.tv_intention_position,
                new SpanUtils()
                        .append("意向职位   ").setForegroundColor(Color.parseColor("#666666"))
                        .append(item.getPositionDesc()).setForegroundColor(Color.parseColor("#333333"))
                        .create()
        );

        // The time view id comes from the common library's R class, not from this app's R class.
        helper.setText(com.meltetia.commonlibrary.R.id.tv_time,
                new SpanUtils()
                        .append("提交时间   ").setForegroundColor(Color.parseColor("#666666"))
                        .append(item.getCreateDate()).setForegroundColor(Color.parseColor("#333333"))
                        .create()
        );


        TextView tv_status = helper.getView(R.id.tv_status);
        tv_status.setText(item.getStatusDesc());
        // The text comes from statusDesc and the colour from status: 0 green #01B25E, 1 orange
        // #FF730F, 2 red #EC6066, 3 blue #4F93FE. Status 4, 5 or any other value is grey #999999.
        switch (item.getStatus()) {
            case 0:
                tv_status.setTextColor(Color.parseColor("#01B25E"));
                break;
            case 1:
                tv_status.setTextColor(Color.parseColor("#FF730F"));
                break;
            case 2:
                tv_status.setTextColor(Color.parseColor("#EC6066"));
                break;
            case 3:
                tv_status.setTextColor(Color.parseColor("#4F93FE"));
                break;
            case 4:
                tv_status.setTextColor(Color.parseColor("#999999"));
                break;
            case 5:
                tv_status.setTextColor(Color.parseColor("#999999"));
                break;
            default:
                tv_status.setTextColor(Color.parseColor("#999999"));
                break;
        }

    }

    /**
     * Scans every row without stopping at the first match, so all rows that share the id are
     * updated. The description is rewritten through getMyStatusDesc so that text and colour stay
     * in step. An unknown id changes nothing.
     */
    public void changeItemStatus(String id, int status) {
        for (int i = 0; i < getData().size(); i++) {
            JobMatchingData item = getData().get(i);
            if (item.getId().equals(id)) {
                item.setStatus(status);
                item.setStatusDesc(item.getMyStatusDesc(status));
                // Rebinds the changed row, then also notifies a range that starts at that row.
                notifyItemChanged(i);
                notifyItemRangeChanged(i, getData().size());
            }
        }
    }
}
