/*
 * Shows search results for a keyword passed in the Intent by placing an "all"-state
 * FriendListFragment in the window content area.
 */
package com.gb.meltetia.friend.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.framework.BaseActivity;

public class SearchFriendListActivity extends BaseActivity{
    @Override
    protected void init(Bundle savedInstanceState) {
        // The keyword is null when the activity is launched without the extra, and it is passed to
        // the fragment as is.
        String keyword = getIntent().getStringExtra("keyword");
        FragmentUtils.replace(getSupportFragmentManager(), FriendListFragment.Companion.newInstance("all", keyword), android.R.id.content);
    }

    /**
     * Puts the keyword in the Intent under the "keyword" key that init reads.
     */
    public static void start(Context context,String keyword) {
        Intent intent = new Intent(context, SearchFriendListActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }
}
