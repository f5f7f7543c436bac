/*
 * Hosts the system notice list by placing a new SystemMessageFragment in the container view during
 * init; start launches it with a plain Intent from the given context.
 */
package com.gb.meltetia.main.message.systemMessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

public class SystemMessageActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), SystemMessageFragment.newInstance(), R.id.container);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SystemMessageActivity.class));
    }
}
