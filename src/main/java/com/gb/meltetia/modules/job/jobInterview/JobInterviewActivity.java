/*
 * Hosts the interview list screen. init places a new JobInterviewListFragment in R.id.container,
 * and start launches this activity from any Context with a plain Intent that carries no extras.
 */
package com.gb.meltetia.modules.job.jobInterview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

public class JobInterviewActivity extends BaseActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), JobInterviewListFragment.newInstance(), R.id.container);
    }
    public static void start(Context context){
        Intent intent = new Intent(context, JobInterviewActivity.class);
        context.startActivity(intent);
    }
}
