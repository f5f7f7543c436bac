/*
 * Contract for rematching: the presenter takes a job id, and the view receives an id when the
 * rematch succeeds.
 */
package com.gb.meltetia.main.home.jobMatching;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface JobMatchingRematchContact {

    interface View extends BaseView{
        void rematchJobMatchingSuccess(String id);
    }

    interface Presenter extends BasePresenter{
        void rematchJobMatching(String jobId);
    }
}
