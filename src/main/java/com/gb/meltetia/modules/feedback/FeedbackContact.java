package com.gb.meltetia.modules.feedback;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

/**
 * Contract between the feedback screen and its presenter.
 */
public interface FeedbackContact {

    interface View extends BaseView {
        /**
         * Called only after the server accepted the feedback.
         */
        void feedbackSuccess();
    }

    interface Presenter extends BasePresenter {
        void feedback(String content);
    }
}
