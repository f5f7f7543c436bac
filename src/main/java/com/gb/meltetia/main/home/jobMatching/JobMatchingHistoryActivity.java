/*
 * Screen that shows the job matching history list. init places a new list fragment into
 * R.id.container.
 */
package com.gb.meltetia.main.home.jobMatching;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.main.home.jobMatching.list.JobMatchingListFragment;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

/**
 * 推荐匹配历史记录界面
 */
public class JobMatchingHistoryActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), JobMatchingListFragment.newInstance(), R.id.container);
    }

    @Override
    public void onBackPressed() {
        // If MainActivity is not in the stack, it is started before this activity finishes, so
        // pressing back leads to the main screen instead of leaving the app.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.startActivity(MainActivity.class);
        }
        super.onBackPressed();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, JobMatchingHistoryActivity.class);
        ActivityUtils.startActivity(intent);
    }
}
