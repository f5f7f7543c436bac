/*
 * Pairs the salary screen's view callbacks with its presenter: getSalaryList requests one page,
 * and on success the view first receives the rows with a paging flag, then the totals.
 */
package com.gb.meltetia.modules.staffServing.salary;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface SalaryInquiryContact {
    interface View extends BaseView {
        void getSalaryListSuccess(List<SalaryEntity> response, boolean isLastPage);

        void getSalaryTotal(String totalAmount, String serverUserId, String serverUserName);
    }

    interface Presenter extends BasePresenter {
        void getSalaryList(String serverUserId, String wageDate, int pageNo, int pageNum);
    }
}
