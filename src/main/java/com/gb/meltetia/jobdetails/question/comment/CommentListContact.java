/*
 * Pairs the comment screen's view with its presenter. The presenter loads the comments on one
 * answer, or posts a comment to it, and reports back through getCommentListSuccess or
 * commentSuccess.
 */
package com.gb.meltetia.jobdetails.question.comment;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface CommentListContact {

    interface View extends BaseView {
        void getCommentListSuccess(List<Comment> list, boolean hasNextPage);

        void commentSuccess();
    }

    interface Presenter extends BasePresenter {
        void getCommentList(String publisherId, String jobId, String questionId, String answerId);

        void comment(String publisherId, String jobId, String questionId, String answerId, String content);
    }
}
