/*
 * Pairs the attendance screen with its presenter: getList pages records filtered by keyword, id
 * and area, and attendancePunch sends a punch with shop, coordinates, address and user.
 */
package com.gb.meltetia.main.mine.attendance;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface AttendanceContact {

    interface Presenter extends BasePresenter {
        void getList(String keyword, int id, int area, int page, int rows);

        void attendancePunch(String shopId,double longitude, double latitude, String address, String userId);
    }

    interface View extends BaseView {
        void getListSuccess(List<AttendanceData> result, boolean haveNextPage);

        void attendancePunchSuccess();
    }
}
