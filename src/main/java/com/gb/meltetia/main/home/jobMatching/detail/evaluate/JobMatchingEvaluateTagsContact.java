/*
 * Declares the view callback and presenter request used to fetch evaluation tags: the presenter
 * asks, and the view receives the list.
 */
package com.gb.meltetia.main.home.jobMatching.detail.evaluate;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface JobMatchingEvaluateTagsContact {
    interface View extends BaseView {
        void getEvaluateTagsSuccess(List<EvaluateTag> evaluateTags);
    }

    interface Presenter extends BasePresenter {
        void getEvaluateTags();
    }
}
