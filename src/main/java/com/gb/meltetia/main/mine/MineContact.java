/*
 * Pairs the mine page screen with its presenter: one call loads MinePageData, another saves a new
 * avatar address, and each has its own success callback.
 */
package com.gb.meltetia.main.mine;

import com.gb.meltetia.commonUI.userinfo.MinePageData;
import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface MineContact {

    interface Presenter extends BasePresenter {
        void getMinePageData();

        /**
         * 更新头像
         *
         * @param url 图片
         */
        void updateAvatar(String url);
    }

    interface View extends BaseView {
        void getMinePageDataSuccess(MinePageData response);

        void updateAvatarSuccess();
    }
}
