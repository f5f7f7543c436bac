/*
 * Pairs a real-name verification request, taking a name and an ID number, with view callbacks that
 * each receive a message for success or for failure.
 */
package com.gb.meltetia.main.mine.verifyReal;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface VerifyRealContact {

    interface View extends BaseView {

        void verifySuccess(String message);

        void verifyFailed(String message);
    }

    interface Presenter extends BasePresenter {

        void verify(String name, String idCard);
    }
}
