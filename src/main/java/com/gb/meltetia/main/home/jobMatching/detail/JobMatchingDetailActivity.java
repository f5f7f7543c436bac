/*
 * Hosts the detail screen for one job-matching record: it reads the record id from its launch
 * intent and places a JobMatchingDetailFragment for that id in the container.
 */
package com.gb.meltetia.main.home.jobMatching.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.main.MainActivity;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

/**
 * 职位进度 - 进度详情
 */
public class JobMatchingDetailActivity extends BaseActivity {

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white).init();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String id = getIntent().getStringExtra("id");
        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(),
                JobMatchingDetailFragment.newInstance(id), R.id.container);
    }

    /**
     * If no MainActivity is in the back stack, one is started before this screen finishes, so
     * backing out lands on the main screen rather than on whatever lay beneath.
     */
    @Override
    public void onBackPressed() {
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.startActivity(MainActivity.class);
        }
        super.onBackPressed();
    }

    /**
     * Puts the id under the same "id" key that init reads; the context is used only to build the
     * intent.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, JobMatchingDetailActivity.class);
        intent.putExtra("id", id);
        ActivityUtils.startActivity(intent);
    }
}
