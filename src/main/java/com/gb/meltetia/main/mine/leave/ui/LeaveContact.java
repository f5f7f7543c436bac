/*
 * Pairs the view and presenter contracts for the leave-status check: the presenter starts the
 * request and the view receives the parsed result.
 */
package com.gb.meltetia.main.mine.leave.ui;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.main.mine.leave.entity.CheckLeaveBean;

public interface LeaveContact {
    interface View extends BaseView{
        void checkLeaveStatusSuccess(CheckLeaveBean data);
    }
    interface Presenter extends BasePresenter{
        void checkLeaveStatus(String shopId);
    }
}
