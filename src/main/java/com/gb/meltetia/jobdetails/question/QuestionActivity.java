/*
 * Hosts the question list for one job. start packs a job id and a publisher id into the launching
 * Intent under the keys "jobId" and "publisherId", and init reads them back and puts a
 * QuestionListFragment into R.id.container. The key strings must match on both sides, or the
 * fragment gets null ids.
 */
package com.gb.meltetia.jobdetails.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.jobdetails.question.list.QuestionListFragment;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

public class QuestionActivity extends BaseActivity {

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Turns on keyboard handling for the immersion bar and makes the status bar white.
        mImmersionBar.keyboardEnable(true).statusBarColor(R.color.white).init();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Either extra is null if the Intent was built without start, and the value is passed on
        // unchecked.
        String jobId = getIntent().getStringExtra("jobId");
        String publisherId = getIntent().getStringExtra("publisherId");

        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), QuestionListFragment.newInstance(jobId, publisherId), R.id.container);
    }

    public static void start(Context context, String jobId, String publisherId) {

        Intent intent = new Intent(context, QuestionActivity.class);
        intent.putExtra("jobId", jobId);
        intent.putExtra("publisherId", publisherId);
        context.startActivity(intent);
    }
}
