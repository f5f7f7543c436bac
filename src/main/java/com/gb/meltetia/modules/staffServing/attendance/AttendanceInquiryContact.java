/*
 * Defines how the attendance screen and its presenter talk: the presenter loads one user's monthly
 * sheet or confirms it, and answers through the view's two callbacks.
 */
package com.gb.meltetia.modules.staffServing.attendance;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

public interface AttendanceInquiryContact {
    interface View extends BaseView {
        void getDataSuccess(ExcelModelResult result);

        void confirmSuccess();
    }


    interface Presenter extends BasePresenter {
        void getData(String userId, String month);

        void confirm(String model, String month);
    }
}
