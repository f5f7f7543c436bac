/*
 * Pairs the salary and welfare filter popup with its presenter: the presenter loads the two tag
 * lists and hands each to its own view callback, so salary and welfare arrive independently.
 */
package com.gb.meltetia.main.filterdialog.salaryWelfare;

import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryWelfareFilterData;
import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface SalaryWelfareFilterContact {

    interface View extends BaseView {
        void getSalaryFilterDataSuccess(List<SalaryWelfareFilterData> data);
        void getWelfareFilterDataSuccess(List<SalaryWelfareFilterData> data);
    }

    interface Presenter extends BasePresenter {
        void getSalaryFilterData();
        void getWelfareFilterData();
    }
}
