/*
 * Pairs a view that receives job info with a presenter that fetches it; JobInfoPresenter may
 * deliver null to getJobInfoSuccess.
 */
package com.gb.meltetia.modules.job;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.meltetia.commonlibrary.entity.JobInfo;

public interface JobInfoContact {
    interface View extends BaseView {
        void getJobInfoSuccess(JobInfo jobInfo);
    }

    interface Presenter extends BasePresenter {
        void getJobInfo();
    }
}
