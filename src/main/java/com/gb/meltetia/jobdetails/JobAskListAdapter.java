/*
 * Binds each JobQuestionInfo to an item_job_question row, showing the question text and its answer
 * count.
 */
package com.gb.meltetia.jobdetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;

public class JobAskListAdapter extends BaseQuickAdapter<JobQuestionInfo, BaseViewHolder> {
    public JobAskListAdapter() {
        super(R.layout.item_job_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobQuestionInfo item) {
        helper.setText(R.id.tv_question, item.getQuestion());
        // The count is followed by a fixed suffix; for example, 3 becomes "3个回答".
        helper.setText(R.id.tv_count, item.getAnswerCount() + "个回答");
    }
}
