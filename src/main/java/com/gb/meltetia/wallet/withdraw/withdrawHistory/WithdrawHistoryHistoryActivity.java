/*
 * Hosts the withdrawal history list. On init it places a new WithdrawHistoryListFragment into
 * R.id.container, and on back it makes sure MainActivity exists before this screen closes.
 */
package com.gb.meltetia.wallet.withdraw.withdrawHistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.main.MainActivity;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

public class WithdrawHistoryHistoryActivity extends BaseActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), WithdrawHistoryListFragment.newInstance(), R.id.container);
    }

    @Override
    public void onBackPressed() {
        // When no MainActivity is in the stack, it is started first, so pressing back here leaves
        // a main screen behind instead of no screen at all.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.startActivity(MainActivity.class);
        }
        super.onBackPressed();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, WithdrawHistoryHistoryActivity.class);
        ActivityUtils.startActivity(starter);
    }
}
