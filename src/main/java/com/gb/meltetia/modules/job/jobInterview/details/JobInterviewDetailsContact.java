/*
 * Contract for the interview detail screen: the presenter loads one record from two string ids,
 * and the view receives the JobInterview that comes back.
 */
package com.gb.meltetia.modules.job.jobInterview.details;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.modules.job.jobInterview.JobInterview;

public interface JobInterviewDetailsContact {
    interface View extends BaseView{
        void getInterviewDetailsSuccess(JobInterview data);
    }
    interface Presenter extends BasePresenter{
        void getInterviewDetails(String id,String eid);
    }
}
