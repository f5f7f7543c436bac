/*
 * Pairs a presenter that loads history for one type filter with a view that receives the entries,
 * possibly null, and whether more pages follow.
 */
package com.gb.meltetia.modules.job.jobApplyHistory;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface JobApplyHistoryListContact {
    interface Presenter extends BasePresenter {
        void getHistoryList(String type);
    }

    interface View extends BaseView {
        void getHistoryListSuccess(List<JobApplyEntity> jobApplyEntityList, boolean hasNext);
    }
}
