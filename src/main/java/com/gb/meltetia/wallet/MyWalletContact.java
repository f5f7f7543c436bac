/*
 * Pairs the wallet request with its callback: the presenter's getFundsData ends in the view's
 * getFundsDataSuccess.
 */
package com.gb.meltetia.wallet;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface MyWalletContact {

    interface View extends BaseView {
        void getFundsDataSuccess(FundsData fundsData);
    }


    interface Presenter extends BasePresenter {
        void getFundsData();
    }

}
