/*
 * Declares the list screen's contract: the presenter requests one page of records, and the view
 * gets that page plus whether another page exists.
 */
package com.gb.meltetia.modules.staffServing.legalAid.list;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.modules.staffServing.legalAid.LegalAidData;

import java.util.List;

public interface LegalAidListContact {
    interface View extends BaseView {
        /**
         * The list may be null, and is then paired with false.
         */
        void getListSuccess(List<LegalAidData> list, boolean hasNextPage);
    }

    interface Presenter extends BasePresenter {
        void getList(int pageIndex, int pageSize);
    }
}
