/*
 * Declares the contract for the paged list of leave records. The view asks for a page by index and
 * size, and it receives that page's items together with a flag saying whether another page
 * follows.
 */
package com.gb.meltetia.main.mine.leave.ui.list;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.main.mine.leave.entity.LeaveOfficeBean;

import java.util.List;

public interface LeaveListContact {

    interface Presenter extends BasePresenter {

        void getLeaveList(int pageIndex, int pageSize);

    }

    interface View extends BaseView {

        void getLeaveListSuccess(List<LeaveOfficeBean> leaveOfficeBeans, boolean hasNextPage);

    }

}
