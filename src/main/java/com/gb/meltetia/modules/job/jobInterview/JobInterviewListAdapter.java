/*
 * Binds each JobInterview to a job_interview_item row, filling in the title, formatted salary,
 * enterprise name and interview date.
 */
package com.gb.meltetia.modules.job.jobInterview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.modules.job.SalaryUtils;

public class JobInterviewListAdapter extends BaseQuickAdapter<JobInterview, BaseViewHolder> {
    public JobInterviewListAdapter() {
        super(R.layout.job_interview_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobInterview item) {
        helper.setText(R.id.tv_job_name,item.getJobTitle());
        // SalaryUtils.getSalary receives the three salary values, none of them null, because each
        // getter maps null to "".
        helper.setText(R.id.tv_salary, SalaryUtils.getSalary(item.getSalaryFrom(),item.getSalaryTo(),item.getSalaryType()));
        helper.setText(R.id.tv_enterprise_name,item.getEnterpriseName());
        helper.setText(R.id.tv_time,item.getInterviewDate());
    }
}
