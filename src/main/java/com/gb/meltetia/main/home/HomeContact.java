/*
 * Pairs the home job list view with its presenter: the presenter fetches a page of jobs for a
 * city, a sort and a set of filters, and the view receives that page plus whether more pages
 * exist.
 */
package com.gb.meltetia.main.home;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.jobdetails.entity.Job;

import java.util.List;
import java.util.Map;

public interface HomeContact {

    interface View extends BaseView {

        void getJobsSuccess(List<Job> datas, boolean canLoadMore);
    }

    interface Presenter extends BasePresenter {

        void getJobs(int pageIndex,
                     String cityCode,
                     String sortType,
                     String positionTag,
                     Map<String, String> salaryFilterType,
                     Map<String, String> welfareFilterType,
                     int pageSize,
                     int type
        );
    }
}
