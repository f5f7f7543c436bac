/*
 * Defines the contract for loading account status: getUserStates starts the request, and the view
 * receives the parsed UserStates.
 */
package com.gb.meltetia.commonUI.userinfo.basic;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface UserStatesContact {

    interface View extends BaseView{
        // 用户信息状态
        void getUserStatesSuccess(UserStates states);
    }

    interface Presenter extends BasePresenter{
        // 获取用户信息状态
        void getUserStates();
    }
}
