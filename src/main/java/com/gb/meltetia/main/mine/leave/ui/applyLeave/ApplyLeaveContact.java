/*
 * Declares the contract between the leave-application screen and its presenter. The view asks the
 * presenter to load the privilege options or to submit an application. The presenter reports each
 * success back through the matching View callback.
 */
package com.gb.meltetia.main.mine.leave.ui.applyLeave;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface ApplyLeaveContact {

    interface Presenter extends BasePresenter {

        //获取特权列表
        void getLeavePrivilegeList();

        //提交离职申请
        void commitApplySeparation(String shopId,String leaveDate,String leaveReason,String department, String position,
                                   Integer privilegeId, String privilegeDesc);

    }

    interface View extends BaseView {

        //获取特权列表成功
        void getLeavePrivilegeListSuccess(List<Privilege> privilegeList);

        //获取提交离职申请成功
        void commitApplySeparationSuccess();

    }

}
