/*
 * Opens one friend's details screen: start packs the friend id into the launching Intent, and init
 * reads it back and places a FriendDetailsFragment in the window's content area.
 */
package com.gb.meltetia.friend.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.framework.BaseActivity;

public class FriendDetailsActivity extends BaseActivity {

    public static void start(Context context,  String friendId) {
        Intent intent = new Intent(context, FriendDetailsActivity.class);
        intent.putExtra("friendId", friendId);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The key must match the one start writes; if the extra is absent this is null, which the
        // fragment turns into an empty string.
        String friendId = getIntent().getStringExtra("friendId");
        FragmentUtils.replace(getSupportFragmentManager(),
                FriendDetailsFragment.newInstance(friendId),
                android.R.id.content);
    }
}
