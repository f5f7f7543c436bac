/*
 * Declares empty view and presenter contracts for a withdrawal result screen on top of the base
 * MVP types.
 */
package com.gb.meltetia.wallet.withdraw;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface WithdrawResultContact {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {

    }
}
