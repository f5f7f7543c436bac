/*
 * Hosts the unjoined-jobs screen: init puts a new UnJoinedFragment into the R.id.container view,
 * and start opens this activity from a given Context with a plain Intent that carries no extras.
 */
package com.gb.meltetia.modules.job.unJoined;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

public class UnJoinedActivity extends BaseActivity {


    @Override
    protected void init(Bundle savedInstanceState) {
        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), new UnJoinedFragment(), R.id.container);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, UnJoinedActivity.class);
        context.startActivity(starter);
    }
}
