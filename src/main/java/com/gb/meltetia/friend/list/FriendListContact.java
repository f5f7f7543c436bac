/*
 * Contract pairing the friend-list presenter, which requests one page of friends, with the view
 * that receives the page and a flag for whether more pages exist.
 */
package com.gb.meltetia.friend.list;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.friend.FriendData;

import java.util.List;

public interface FriendListContact {

    interface Presenter extends BasePresenter {

        void getFriendList(int from, int pageSize, String state, String keyWord);

    }

    interface View extends BaseView {
        void getFriendListSuccess(List<FriendData> list, boolean hasNextPage);

    }
}
