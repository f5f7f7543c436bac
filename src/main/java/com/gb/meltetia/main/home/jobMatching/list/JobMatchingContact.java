/*
 * Contract for the paged job-matching history list: the presenter loads a page by index and size,
 * and the view receives the rows plus a flag saying whether another page exists.
 */
package com.gb.meltetia.main.home.jobMatching.list;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.main.home.jobMatching.JobMatchingData;

import java.util.List;

public interface JobMatchingContact {
    interface View extends BaseView {
        void getListSuccess(List<JobMatchingData> jobMatchingData, boolean hasNextPage);
    }

    interface Presenter extends BasePresenter {
        void getList(int pageIndex, int pageSize);
    }
}
