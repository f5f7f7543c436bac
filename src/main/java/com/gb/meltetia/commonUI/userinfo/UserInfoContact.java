/*
 * Defines the contract for loading user info: the presenter's getUserInfo fetches it, and the view
 * receives the resulting UserInfoV2 entity.
 */
package com.gb.meltetia.commonUI.userinfo;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.meltetia.commonlibrary.entity.UserInfoV2;

public interface UserInfoContact {

    interface View extends BaseView {
        // 用户信息状态
        void getUserInfoSuccess(UserInfoV2 entity);
    }

    interface Presenter extends BasePresenter {
        // 获取用户信息
        void getUserInfo();
    }
}
