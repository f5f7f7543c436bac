/*
 * Adapter that fills each item_question_list row from a JobQuestionInfo. It shows the question
 * with a coloured label, then the answer with a coloured label or a "no answer yet" placeholder,
 * then the answer count and the update date. The count and date views are hidden when there is
 * nothing to show.
 */
package com.gb.meltetia.jobdetails.question.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.jobdetails.JobQuestionInfo;

public class QuestionListAdapter extends BaseQuickAdapter<JobQuestionInfo, BaseViewHolder> {
    public QuestionListAdapter() {
        super(R.layout.item_question_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobQuestionInfo item) {

        TextView tv_item_questionList_question = helper.getView(R.id.tv_item_questionList_question);
        // SpanUtils applies setForegroundColor to the segment appended just before it, so only the
        // "问: " prefix is yellow and the question text keeps the default colour.
        tv_item_questionList_question.setText(new SpanUtils()
                .append("问: ")
                .setForegroundColor(mContext.getResources().getColor(R.color.logo_yellow))
                .append(item.getQuestion())
                .create());

        TextView tv_item_questionList_answer = helper.getView(R.id.tv_item_questionList_answer);
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder text.
        if (TextUtils.isEmpty(item.getAnswer())) {
            tv_item_questionList_answer.setText("暂无回答");
        } else {
            tv_item_questionList_answer.setText(new SpanUtils()
                    .append("答: ")
                    .setForegroundColor(mContext.getResources().getColor(R.color.app_blue))
                    .append(item.getAnswer())
                    .create());
        }

        TextView tv_item_questionList_answerNumber = helper.getView(R.id.tv_item_questionList_answerNumber);
        // Rows are recycled, so each branch sets visibility itself. For example, a count of 3
        // shows "有3个回答", while 0 or less hides the view so an old row's count does not linger.
        if (item.getAnswerCount() > 0) {
            tv_item_questionList_answerNumber.setText("有" + item.getAnswerCount() + "个回答");
            tv_item_questionList_answerNumber.setVisibility(View.VISIBLE);
        } else {
            tv_item_questionList_answerNumber.setVisibility(View.GONE);
        }

        TextView tv_item_questionList_time = helper.getView(R.id.tv_item_questionList_time);
        // A null or empty date hides the label in the same way.
        if (!TextUtils.isEmpty(item.getUpdateDate())) {
            tv_item_questionList_time.setText("更新于 " + item.getUpdateDate());
            tv_item_questionList_time.setVisibility(View.VISIBLE);
        } else {
            tv_item_questionList_time.setVisibility(View.GONE);
        }


    }
}
