/*
 * Declares what the store money-change screen and its presenter must offer each other: one request
 * and one success callback.
 */
package com.gb.meltetia.modules.workpoint.workPointChange;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

/**
 * Pairs the screen's callback with the request method that triggers it.
 */
public interface StoreChangeMoneyContact {
    interface View extends BaseView {
        void changeSuccess();
    }

    interface Presenter extends BasePresenter {
        void change(String money);
    }
}
