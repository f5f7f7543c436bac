/*
 * Pairs a presenter call that sends a code to a phone number for a given type string with a view
 * callback fired on success.
 */
package com.gb.meltetia.commonUI.commonpresenter.sms;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface SmsContact {

    interface View extends BaseView {

        void sendCodeSuccess();

    }

    interface Presenter extends BasePresenter {

        void sendCode(String phone, String type);

    }
}
