/*
 * Pairs the paged history list's view callback with its presenter request; the view receives the
 * page's records and whether another page exists.
 */
package com.gb.meltetia.wallet.eventBonusHistory;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface EventBonusHistoryListContact {
    interface View extends BaseView {
        void getListSuccess(List<EventBonusHistoryData> list, boolean isHasNextPage);
    }

    interface Presenter extends BasePresenter {
        void getList(int pageIndex, int pageSize);
    }
}
