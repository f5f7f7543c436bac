/*
 * Hosts the salary detail screen. start() puts an id into the launching intent under "id", and
 * init() reads it back and places a SalaryDetailFragment built from it into the container view.
 */
package com.gb.meltetia.modules.staffServing.salary.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;

public class SalaryDetailActivity extends BaseActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        // This runs on every init call and ignores savedInstanceState, so each recreation replaces
        // the container's fragment with a new one built from the same "id" extra.
        MyFragmentUtilsWrapper.replace(getSupportFragmentManager(), SalaryDetailFragment.newInstance(getIntent().getStringExtra("id")),
                R.id.container);
    }

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, SalaryDetailActivity.class);
        // The key "id" must match the one that init reads, or the fragment receives null.
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }
}
