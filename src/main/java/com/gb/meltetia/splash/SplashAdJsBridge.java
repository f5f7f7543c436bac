/*
 * Exposes FinishWebPage to the page's JavaScript so the splash ad page can close itself and send
 * the user on, using the same routing as SplashAdWebActivity's back handling.
 */
package com.gb.meltetia.splash;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.login.LoginActivity;
import com.gb.meltetia.web.BaseJsBridge;
import com.meltetia.commonlibrary.util.TokenUtils;
import com.just.agentweb.AgentWeb;

public class SplashAdJsBridge extends BaseJsBridge {

    public SplashAdJsBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }


    @JavascriptInterface
    @Override
    public void FinishWebPage(String errMsg) {
        // Without MainActivity in the stack, a logged-in user is sent to MainActivity and this
        // page finishes, while anyone else gets the login screen with this page left below it; if
        // MainActivity exists, finishing returns to it.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            if (TokenUtils.isLogin()) {
                ActivityUtils.startActivity(MainActivity.class);
                mActivity.finish();
            } else {
                LoginActivity.start(mActivity);
            }
        } else {
            mActivity.finish();
        }
    }


}
