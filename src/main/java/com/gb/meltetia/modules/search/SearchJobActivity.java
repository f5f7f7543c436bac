/*
 * Hosts the job search screen. On init it puts a SearchHistoryFragment into the R.id.container
 * view. The static start helper opens this screen from any Context and passes no extras.
 */
package com.gb.meltetia.modules.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.modules.search.history.SearchHistoryFragment;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

/**
 * @function 搜索职位页面
 */
public class SearchJobActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), SearchHistoryFragment.newInstance(), R.id.container);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchJobActivity.class));
    }

}
