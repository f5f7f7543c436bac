/*
 * Screen that hosts the job collection list: on init it puts a new JobCollectionListFragment into
 * the container view, and start opens this screen from a given Context.
 */
package com.gb.meltetia.modules.job.jobCollection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

public class JobCollectionActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), JobCollectionListFragment.newInstance(), R.id.container);
    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, JobCollectionActivity.class);
        mContext.startActivity(intent);
    }
}
