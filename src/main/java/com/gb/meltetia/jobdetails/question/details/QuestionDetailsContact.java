/*
 * Pairs the question-details view with its presenter. The presenter loads a question with its
 * answers, or posts an answer, and reports through getQuestionDetailsSuccess or
 * releaseAnswersSuccess.
 */
package com.gb.meltetia.jobdetails.question.details;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface QuestionDetailsContact {

    interface View extends BaseView {
        void getQuestionDetailsSuccess(QuestionDetails questionDetails);

        void releaseAnswersSuccess();
    }

    interface Presenter extends BasePresenter {
        void getQuestionDetails(String publisherId, String jobId, String questionId);

        void releaseAnswers(String publisherId, String jobId, String questionId, String answer);
    }
}
