/*
 * Binds each Comment to a row of job_question_detail_comment_item by loading the avatar from the
 * logo URL and setting the name, date and comment text.
 */
package com.gb.meltetia.jobdetails.question.comment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.meltetia.R;
import com.meltetia.commonlibrary.util.glide.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommentListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public CommentListAdapter() {

        super(R.layout.job_question_detail_comment_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {

        RoundedImageView roundedImageView = helper.getView(R.id.riv_avatar);
        // getLogoUrl never returns null, so a missing logo reaches the loader as an empty string.
        GlideUtils.loadAvatar(mContext, item.getLogoUrl(), roundedImageView);
        helper.setText(R.id.tv_item_questionDetail_name, item.getUserName());
        helper.setText(R.id.tv_item_questionDetail_time, item.getDate());
        helper.setText(R.id.tv_item_questionDetail_answer, item.getComment());
    }
}
