/*
 * Declares the paged contract for charge history: the presenter loads a page by index and size,
 * and the view receives that page's entries plus a flag for further pages.
 */
package com.gb.meltetia.modules.store.myStore.costHistory;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface StoreChargeHistoryContact {

    interface Presenter extends BasePresenter {

        void getList(int pageIndex, int pageSize);

    }

    interface View extends BaseView {
        void getListSuccess(List<StoreChargeData> data, boolean hasNext);

    }

}
