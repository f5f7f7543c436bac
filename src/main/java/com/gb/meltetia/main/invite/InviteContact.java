/*
 * Pairs the view callback that receives invite reward data with the presenter call that requests
 * it.
 */
package com.gb.meltetia.main.invite;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface InviteContact {

    interface View extends BaseView {
        void getRewardDataSuccess(InviteRewardData data);
    }

    interface Presenter extends BasePresenter {
        void getRewardData();
    }
}
