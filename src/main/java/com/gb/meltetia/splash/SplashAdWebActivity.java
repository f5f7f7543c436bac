/*
 * Shows a splash ad URL in an AgentWeb page with SplashAdJsBridge attached, and decides where the
 * user goes on leaving it.
 */
package com.gb.meltetia.splash;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.login.LoginActivity;
import com.gb.meltetia.web.BaseAgentWebActivity;
import com.gb.meltetia.web.BaseJsBridge;
import com.meltetia.commonlibrary.util.TokenUtils;

public class SplashAdWebActivity extends BaseAgentWebActivity {

    @Override
    protected Object getJsBridgeInterface() {
        return new SplashAdJsBridge(this, mAgentWeb);
    }


    /**
     * Puts title, url and needShowTitleBar as extras under those literal keys, so any code reading
     * them must use the same strings.
     */
    public static void start(Context context, String title, String url, boolean isNeedShowTitleBar) {
        Intent starter = new Intent(context, SplashAdWebActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        starter.putExtra("needShowTitleBar", isNeedShowTitleBar);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {


        // Web history is used up first; the routing below runs only when mAgentWeb.back() returns
        // false.
        if (!mAgentWeb.back()) {

            // With no MainActivity in the stack, a logged-in user goes to MainActivity and this
            // page closes, while others get LoginActivity on top; otherwise the normal back
            // behaviour returns to MainActivity.
            if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                if (TokenUtils.isLogin()) {
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();
                } else {
                    LoginActivity.start(this);
                }
            } else {
                super.onBackPressed();
            }

        }
    }
}
