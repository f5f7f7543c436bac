/*
 * Pairs the view callbacks with the presenter request for binding a salary card. The presenter
 * takes the name, ID and card number, and the view hears back through exactly one success or
 * failure callback.
 */
package com.gb.meltetia.modules.salaryCard.bind;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.modules.salaryCard.SalaryCardInfo;

public interface BindSalaryCardContact {
    interface View extends BaseView {
        void bindBankCardSuccess(SalaryCardInfo salaryCardInfo);
        void bindBankCardFailed(String errorTip);
    }

    interface Presenter extends BasePresenter {
        void bindBankCard(String realName, String certNo, String bankCardNo);
    }
}
