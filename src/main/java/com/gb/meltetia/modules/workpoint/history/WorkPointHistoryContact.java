/*
 * Contract for the paged work-point history list: the presenter fetches a page by index and size,
 * and the view receives the items plus whether more pages follow.
 */
package com.gb.meltetia.modules.workpoint.history;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface WorkPointHistoryContact {

    interface View extends BaseView {
         void getWorkPointHistorySuccess(List<WorkPointHistoryData> bean,boolean isContinue);
    }

    interface Presenter extends BasePresenter {
        void getWorkPointHistory(int index, int pageSize);
    }
}
