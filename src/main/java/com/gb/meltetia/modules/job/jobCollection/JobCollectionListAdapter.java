/*
 * Binds JobCollection items to rows of the job_collection_item layout and removes an entry by id
 * after a delete succeeds. Clicks on the delete label and on the content area are registered as
 * child clicks. The list fragment tells them apart by view id.
 */
package com.gb.meltetia.modules.job.jobCollection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.modules.job.SalaryUtils;

public class JobCollectionListAdapter extends BaseQuickAdapter<JobCollection, BaseViewHolder> {

    public JobCollectionListAdapter() {
        super(R.layout.job_collection_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobCollection item) {
        helper.setText(R.id.tv_job_title, item.getJobTitle());
        // Salary text is built from the three salary strings, which are "" rather than null when
        // missing.
        helper.setText(R.id.tv_salary, SalaryUtils.getSalary(item.getSalaryFrom(), item.getSalaryTo(), item.getSalaryType()));
        helper.setText(R.id.tv_company_name, item.getEnterpriseName());
        helper.setText(R.id.tv_date, item.getCreate_date());
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.rl_content);
    }


    /**
     * Removes the job collection with the given id from the list.
     *
     * @param id id of the job collection to remove
     */
    public void removeOne(String id) {
        // Matches on the entry id, not the job id. After a removal it notifies the removed
        // position and every row after it so their positions stay current. For example, removing
        // index 2 of 5 leaves 4 items, so it rebinds 2 rows starting at index 2.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId().equals(id)) {
                getData().remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, getData().size() - i);
            }
        }
    }

}
