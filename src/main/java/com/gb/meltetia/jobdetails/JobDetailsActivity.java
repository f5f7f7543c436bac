package com.gb.meltetia.jobdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

/**
 * Hosts the details of one job. The job and publisher ids arrive as intent extras and are passed on
 * unchanged to JobDetailsFragment.
 */
public class JobDetailsActivity extends BaseActivity {

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The fragment draws its own status-bar spacer (vStatus) over the banner.
        mImmersionBar.transparentStatusBar().init();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String jobId = getIntent().getStringExtra("jobId");
        String publisherId = getIntent().getStringExtra("publisherId");

        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), JobDetailsFragment.newInstance(jobId, publisherId), R.id.container);
    }

    /**
     * The extra keys here must match the ones read in init (BaseJsBridge.openJob puts them too).
     */
    public static void start(Context context, String jobId, String publisherId) {
        Intent intent = new Intent(context, JobDetailsActivity.class);
        intent.putExtra("jobId", jobId);
        intent.putExtra("publisherId", publisherId);
        context.startActivity(intent);
    }
}
