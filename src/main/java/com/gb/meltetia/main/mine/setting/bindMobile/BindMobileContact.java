/*
 * Declares the view and presenter pair for binding a mobile number: the presenter sends a code and
 * binds, and the view hears each success.
 */
package com.gb.meltetia.main.mine.setting.bindMobile;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface BindMobileContact {

    interface View extends BaseView {

        void bindMobileSuccess();

        void sendCodeSuccess();
    }

    interface Presenter extends BasePresenter {

        void sendCode(String mobile, String codeKey);

        void bindMobile(String mobile, String code);
    }
}
