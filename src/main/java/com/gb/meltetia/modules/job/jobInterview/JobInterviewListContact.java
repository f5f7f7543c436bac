/*
 * Pairs the interview list view with its presenter: the presenter loads the list, and the view
 * receives the items plus a flag telling whether another page exists.
 */
package com.gb.meltetia.modules.job.jobInterview;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface JobInterviewListContact {
    interface View extends BaseView {
        void getInterviewListSuccess(List<JobInterview> list, boolean hasNextPage);
    }

    interface Presenter extends BasePresenter {
        void getInterviewList();
    }
}
