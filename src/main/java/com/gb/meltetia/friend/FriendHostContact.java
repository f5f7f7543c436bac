/*
 * Pairs the statistics view and presenter: the presenter's getFriendStatistics requests the
 * counts, and the view's getFriendStatisticsSuccess receives them.
 */
package com.gb.meltetia.friend;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface FriendHostContact {
    interface View extends BaseView {
        void getFriendStatisticsSuccess(FriendStatistics statistics);
    }

    interface Presenter extends BasePresenter {
        void getFriendStatistics();
    }
}
