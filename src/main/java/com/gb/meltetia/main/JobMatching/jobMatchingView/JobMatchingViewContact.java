/*
 * Contract between the job-matching panel and its presenter: the presenter loads the user's
 * current matching status and delivers it through getCurrentJobMatchingStatusSuccess.
 */
package com.gb.meltetia.main.JobMatching.jobMatchingView;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.main.home.jobMatching.detail.JobMatchingDetailData;

/**
* Description : 求职意向
*/

public interface JobMatchingViewContact {
    interface View extends BaseView{
        void getCurrentJobMatchingStatusSuccess(JobMatchingDetailData data);
    }
    interface  Presenter extends BasePresenter {
        void getCurrentJobMatchingStatus();
    }
}
