/*
 * Defines the contract for the job search result screen: the view asks for one page of filtered
 * jobs, and the presenter answers with that page and a flag saying whether more follow.
 */
package com.gb.meltetia.modules.search.result;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.jobdetails.entity.Job;

import java.util.List;
import java.util.Map;

public interface SearchJobListContact {

    interface Presenter extends BasePresenter {

        public void getJobs(int pageType, String keyword, String city, String salary,String sort, Map<String,String> jobType,Map<String,String> welfare,
                            int pageIndex, int pageSize);

    }

    interface View extends BaseView {

        /**
         * jobs may be null when the request returned no body, and hasNextPage is then false.
         */
        public void getJobsSuccess(List<Job> jobs, boolean hasNextPage);


    }
}
