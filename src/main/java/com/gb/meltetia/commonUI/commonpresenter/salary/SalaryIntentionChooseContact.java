/*
 * Pairs a presenter call with no arguments with a view callback that receives the list of
 * SalaryWelfareFilterData options it loads.
 */
package com.gb.meltetia.commonUI.commonpresenter.salary;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface SalaryIntentionChooseContact {

    interface View extends BaseView {

        void getSalaryFilterDataSuccess(List<SalaryWelfareFilterData> salries);

    }

    interface Presenter extends BasePresenter {

        void getSalaryFilterData();

    }

}
