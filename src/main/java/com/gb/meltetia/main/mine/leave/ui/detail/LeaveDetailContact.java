/*
 * Declares how the leave-detail screen talks to its presenter. The screen requests details or a
 * cancellation by application id, and each success comes back through the matching View callback.
 */
package com.gb.meltetia.main.mine.leave.ui.detail;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.main.mine.leave.entity.DepartureDetailsBean;

public interface LeaveDetailContact {

    interface Presenter extends BasePresenter {

        void getDetails(String id);

        void cancelApply(String id);

    }

    interface View extends BaseView {

        void getDetailsSuccess(DepartureDetailsBean details);

        void cancelApplySuccess();

    }

}
