/*
 * Shows a blocking page when the server does not respond, opened through start(). The back key is
 * swallowed so the user cannot return to earlier screens, and the page's only action, tv_upgrade,
 * finishes every activity in the stack.
 */
package com.gb.meltetia.commonUI;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;

public class ServerNotResponseActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.tv_upgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole activity stack, including this page, rather than going back.
                ActivityUtils.finishAllActivities();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key; any other key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start() {
        ActivityUtils.startActivity(ServerNotResponseActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_not_response;
    }
}
