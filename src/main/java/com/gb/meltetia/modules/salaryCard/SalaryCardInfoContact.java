/*
 * Pairs the salary card presenter, which loads card info and unbinds with a mobile and an SMS
 * code, with the view callbacks that receive each result.
 */
package com.gb.meltetia.modules.salaryCard;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

/**
 * 银行卡信息契约
 */

public interface SalaryCardInfoContact {

    interface Presenter extends BasePresenter {
        void getInfo();
        void unBindCard(String mobile,String code);
    }

    interface View extends BaseView {
        void getInfoSuccess(SalaryCardInfo info);
        void unBindCardSuccess();
    }
}
