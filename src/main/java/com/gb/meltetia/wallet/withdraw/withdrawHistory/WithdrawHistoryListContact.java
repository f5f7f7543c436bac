/*
 * Pairs a view that receives one page of history records and a next-page flag with a presenter
 * that fetches a page by status, page index and page size.
 */
package com.gb.meltetia.wallet.withdraw.withdrawHistory;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface WithdrawHistoryListContact {
    interface View extends BaseView {
        void getListSuccess(List<WithdrawHistoryItemData> withdrawHistoryItemDataList, boolean hasNextPage);
    }

    interface Presenter extends BasePresenter {
        void getList(String status, int pIndex, int pageSize);
    }

}
