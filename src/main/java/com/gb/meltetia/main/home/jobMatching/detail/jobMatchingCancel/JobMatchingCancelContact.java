/*
 * Pairs the cancel screen with its presenter: the view asks to cancel a match by id, reason and
 * detail text, and is told on success.
 */
package com.gb.meltetia.main.home.jobMatching.detail.jobMatchingCancel;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface JobMatchingCancelContact {
    interface View extends BaseView {
        void cancelJobMatchingSuccess();
    }

    interface Presenter extends BasePresenter {
        void cancelJobMatching(String id, String reason, String content);
    }
}
