/*
 * Pairs the details presenter, which fetches a friend by id, with the view that receives the
 * loaded FriendData.
 */
package com.gb.meltetia.friend.details;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.friend.FriendData;

/**
 * 好友详情界面契约
 */
public interface FriendDetailsContact {

    interface Presenter extends BasePresenter {
        void getFriendDetails(String friendId);
    }

    interface View extends BaseView {
        void getFriendDetailsSuccess(FriendData friendData);
    }

}
