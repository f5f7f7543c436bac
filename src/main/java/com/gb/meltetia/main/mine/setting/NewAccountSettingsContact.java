/*
 * Declares the account settings contract: the presenter issues logout and account cancellation,
 * and the view gets one success callback for each.
 */
package com.gb.meltetia.main.mine.setting;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface NewAccountSettingsContact {
    interface Presenter extends BasePresenter {

        void logout();

        void cancelAccount();
    }

    interface View extends BaseView{

        void logoutSuccess();

        void cancelAccountSuccess();
    }
}
