/*
 * Binds each answer to a row of job_question_detail_item: avatar, name, date, answer text and
 * comment count. The comment-count area is registered as a child click target, so taps on it reach
 * the fragment's OnItemChildClickListener, which opens that answer's comments.
 */
package com.gb.meltetia.jobdetails.question.details;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.meltetia.commonlibrary.util.glide.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class QuestionAnswerAdapter extends BaseQuickAdapter<QuestionDetails.Answer, BaseViewHolder> {

    public QuestionAnswerAdapter() {

        super(R.layout.job_question_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionDetails.Answer item) {

        RoundedImageView roundedImageView = helper.getView(R.id.riv_avatar);
        GlideUtils.loadAvatar(mContext, item.getLogoUrl(), roundedImageView);
        helper.setText(R.id.tv_item_questionDetail_name, item.getUserName());
        helper.setText(R.id.tv_item_questionDetail_time, item.getDate());
        helper.setText(R.id.tv_item_questionDetail_answer, item.getAnswer());
        // String.valueOf is needed because setText with an int would be read as a string resource
        // id. For example, a count of 3 is shown as "3".
        helper.setText(R.id.tv_item_questionDetail_commentNumber, String.valueOf(item.getCommentCount()));
        helper.addOnClickListener(R.id.lin_item_questionDetail_commentNumber);
    }
}
