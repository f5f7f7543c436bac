/*
 * Declares the view and presenter pair for accepting a job entry, identified by its job id.
 */
package com.gb.meltetia.main.JobMatching;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface JobMatchingAgreeEntryContact {
    interface View extends BaseView {

        void agreeEntryJobSuccess();
    }

    interface Presenter extends BasePresenter {
        /**
         * @desc 同意入职
         * @param jobId 职位id
         */
        void agreeEntryJob(String jobId);
    }
}
