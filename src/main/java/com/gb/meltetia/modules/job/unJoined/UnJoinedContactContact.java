/*
 * Contract between the unjoined-jobs presenter and its view: the view asks for one page through
 * getJobList, and the presenter answers through getJobListSuccess.
 */
package com.gb.meltetia.modules.job.unJoined;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.jobdetails.entity.Job;

import java.util.List;

public interface UnJoinedContactContact {

    interface Presenter extends BasePresenter {

        void getJobList(int pageIndex, int size);

    }

    interface View extends BaseView {

        /**
         * Receives null when the response or its list is missing, so implementations must handle a
         * null argument.
         */
        void getJobListSuccess(List<Job> list);

    }

}
