/*
 * Hosts the leave-application screen: init places a new ApplyLeaveFragment into the container
 * view, and the static start method opens this activity from any given context.
 */
package com.gb.meltetia.main.mine.leave.ui.applyLeave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

/**
 * 提交离职申请页
 */
public class ApplyLeaveActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(),ApplyLeaveFragment.Companion.newInstance(),R.id.container);
    }

    public static void start(Context context){
        // No extras are attached, because the screen needs no input to open.
        Intent intent = new Intent(context, ApplyLeaveActivity.class);
        context.startActivity(intent);
    }
}
