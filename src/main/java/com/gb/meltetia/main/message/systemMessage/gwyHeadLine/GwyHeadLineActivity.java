/*
 * Hosts the headline list: start opens this screen from any Context, and init puts a new
 * GwyHeadLineListFragment into the container view.
 */
package com.gb.meltetia.main.message.systemMessage.gwyHeadLine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

public class GwyHeadLineActivity extends BaseActivity {
    /**
     * The intent carries no extras, so the fragment gets nothing from the caller.
     */
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, GwyHeadLineActivity.class));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), GwyHeadLineListFragment.newInstance(), R.id.container);
    }
}
