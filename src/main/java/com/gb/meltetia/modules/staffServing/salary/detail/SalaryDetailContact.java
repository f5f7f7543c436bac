/*
 * Pairs the two sides of this screen: the presenter's getDetails(id) fetches one record and hands
 * it to the view through getDetailsSuccess.
 */
package com.gb.meltetia.modules.staffServing.salary.detail;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface SalaryDetailContact {
    interface View extends BaseView {
        void getDetailsSuccess(SalaryDetailEntity entity);
    }

    interface Presenter extends BasePresenter {
        void getDetails(String id);
    }
}
