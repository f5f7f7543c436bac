/*
 * Hosts a new AttendanceListFragment in the container and, on back, makes sure MainActivity is
 * there to return to.
 */
package com.gb.meltetia.main.mine.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.main.MainActivity;

public class AttendanceActivity extends BaseActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        FragmentUtils.replace(getSupportFragmentManager(), AttendanceListFragment.Companion.newInstance(), R.id.container);

    }

    @Override
    public void onBackPressed() {
        // When MainActivity is not in the activity stack, it is started before this screen
        // finishes, so back does not leave the app.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.startActivity(MainActivity.class);
        }
        super.onBackPressed();
    }

    public static void start(Context mContext) {
        ActivityUtils.startActivity(new Intent(mContext, AttendanceActivity.class));
    }
}
