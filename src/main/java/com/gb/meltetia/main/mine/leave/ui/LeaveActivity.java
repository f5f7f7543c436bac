/*
 * Entry screen for the leave flow. On init it asks the presenter for the current user's leave
 * status. When the result arrives, it replaces the container with either the list of existing
 * applications or the new-application form.
 */
package com.gb.meltetia.main.mine.leave.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.main.mine.leave.entity.CheckLeaveBean;
import com.gb.meltetia.main.mine.leave.ui.applyLeave.ApplyLeaveFragment;
import com.gb.meltetia.main.mine.leave.ui.list.LeaveListFragment;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.util.user.UserInfoManager;

/**
 * @Description 离职流程
 */
public class LeaveActivity extends BaseActivity<LeaveContact.Presenter> implements LeaveContact.View {

    @Override
    protected LeaveContact.Presenter createPresenter() {
        return new LeavePresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Passes the user number as the shopId query value; the container stays empty until this
        // request succeeds.
        Presenter.checkLeaveStatus(UserInfoManager.getUserNo());
    }

    @Override
    public void checkLeaveStatusSuccess(CheckLeaveBean leaveBean) {
        // A null result leaves the container with no fragment.
        if (leaveBean == null) {
            return;
        }

        // existsLeaveApply alone picks the screen; the list fragment receives the whole bean,
        // while the apply form starts without it.
        if (leaveBean.isExistsLeaveApply()) {
            MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), LeaveListFragment.newInstance(leaveBean),R.id.container);
        } else {
            MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), ApplyLeaveFragment.Companion.newInstance(),R.id.container);
        }
    }

    public static void start(Context context) {
        ActivityUtils.startActivity(new Intent(context, LeaveActivity.class));
    }
}
