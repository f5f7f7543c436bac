/*
 * Renders each JobApplyEntity into the history row layout. It shows the title, salary text built
 * by SalaryUtils from the raw salary fields, the enterprise name, the apply date and the status
 * description.
 */
package com.gb.meltetia.modules.job.jobApplyHistory;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.modules.job.SalaryUtils;

public class JobApplyHistoryListAdapter extends BaseQuickAdapter<JobApplyEntity, BaseViewHolder> {

    public JobApplyHistoryListAdapter() {
        super(R.layout.job_apply_history_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, JobApplyEntity item) {
        holder.setText(R.id.tv_job_name, item.getJobTitle());
        // The getters return "" for null, so a missing type still gets SalaryUtils' default unit.
        holder.setText(R.id.tv_salary, SalaryUtils.getSalary(item.getSalaryFrom(),
                item.getSalaryTo(), item.getSalaryType()));
        holder.setText(R.id.tv_enterprise_name, item.getEnterpriseName());
        holder.setText(R.id.tv_apply_time, item.getApplyDate());

        TextView tvStatus = ((TextView) holder.getView(R.id.tv_status));
        tvStatus.setText(item.getStatusDesc());
        // The status flag picks between two fixed colors for the status text; the text itself
        // always comes from statusDesc.
        if (item.isStatus()) {
            tvStatus.setTextColor(Color.parseColor("#4F93FE"));
        } else {
            tvStatus.setTextColor(Color.parseColor("#EC6066"));
        }
    }
}
