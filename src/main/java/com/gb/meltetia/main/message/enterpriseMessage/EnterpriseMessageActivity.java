/*
 * Hosts the enterprise message list by putting a new list fragment in the container view during
 * init. On back it first opens the main screen when that screen is not in the activity stack.
 */
package com.gb.meltetia.main.message.enterpriseMessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.main.MainActivity;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

/**
 * 企业通知
 */

public class EnterpriseMessageActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), EnterpriseMessageListFragment.newInstance(), R.id.container);
    }

    @Override
    public void onBackPressed() {
        // Start MainActivity before finishing when it is not in the stack, so backing out of this
        // screen still lands on the main screen.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.startActivity(MainActivity.class);
        }
        super.onBackPressed();
    }

    public static void start(Context context) {
        ActivityUtils.startActivity(new Intent(context, EnterpriseMessageActivity.class));
    }
}
