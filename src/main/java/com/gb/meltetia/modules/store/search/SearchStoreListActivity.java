/*
 * Hosts the store search by placing a new SearchStoreListFragment in the window's content
 * container, and can be launched with a scene transition.
 */
package com.gb.meltetia.modules.store.search;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.framework.BaseActivity;

public class SearchStoreListActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        // Using android.R.id.content as the container means the activity needs no layout of its
        // own.
        FragmentUtils.replace(getSupportFragmentManager(), SearchStoreListFragment.newInstance(), android.R.id.content);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchStoreListActivity.class);
        // The cast requires context to be an Activity; any other Context throws
        // ClassCastException.
        Bundle bundle = ActivityOptions.makeSceneTransitionAnimation((Activity) context).toBundle();
        context.startActivity(intent, bundle);
    }

}
