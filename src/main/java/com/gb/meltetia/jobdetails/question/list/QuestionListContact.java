/*
 * Contract between the question-list fragment and its presenter. The presenter loads a page of
 * questions and posts a new one, and the view receives the page with a next-page flag or a posting
 * confirmation.
 */
package com.gb.meltetia.jobdetails.question.list;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.jobdetails.JobQuestionInfo;

import java.util.List;

public interface QuestionListContact {

    interface Presenter extends BasePresenter {
        void getQuestionList(String publisherId, String jobId, int pageIndex, int pageSize);

        void releaseQuestion(String publisherId, String jobId, String question);
    }

    interface View extends BaseView {
        /**
         * items can be null; the presenter sends null with false when the response or its list is
         * missing.
         */
        void getQuestionListSuccess(List<JobQuestionInfo> items, boolean hasNextPage);

        void releaseQuestionSuccess();
    }
}
