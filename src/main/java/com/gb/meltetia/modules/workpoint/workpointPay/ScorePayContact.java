/*
 * Declares the contract between the score payment screen and its presenter: store lookup and
 * payment requests, each with a success callback.
 */
package com.gb.meltetia.modules.workpoint.workpointPay;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.modules.store.StoreInfo;

public interface ScorePayContact {
    interface View extends BaseView {
        void getStoreInfoSuccess(StoreInfo result);
        void doPaySuccess();


    }

    interface Presenter extends BasePresenter {
        void getStoreInfo(String StoreId);
        /**
         * PayPwd is expected to be the already hashed password, as ScorePayActivity.doPay passes
         * it.
         */
        void doPay(String StoreId, String Money, String PayPwd);


    }
}
