/*
 * Supplies callbacks for the authorisation page of the login SDK behind
 * OxAuthLoginActivityCallbacks, acting on the host activity given to the constructor. It wires an
 * optional button in the custom layout to open LoginActivity and applies the stored orientation
 * when the auth activity is created. It shows the host's loading dialog when the SDK starts its
 * login loading, and hides it when loading stops, the layout fails, the page starts or it is
 * destroyed. The host must be a BaseActivity, because these callbacks cast to it.
 */
package com.gb.meltetia.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.modules.login.LoginActivity;

import org.ox.base.OxAuthLoginActivityCallbacks;

/**
 * Describe: 自定义授权页面
 */
public class DemoAuthActivityDelegate extends OxAuthLoginActivityCallbacks {

    /**
     * -1 is Android's unspecified orientation, so unless setScreenRotation is called before the
     * auth page is created, the system picks the orientation.
     */
    private int screenRotation = -1;
    private Activity mActivity;

    public DemoAuthActivityDelegate(Activity activity) {
        mActivity = activity;
    }

    public void setScreenRotation(int screenRotation) {
        this.screenRotation = screenRotation;
    }


    private View otherLoginBtn;

    @Override
    public void onLayoutCompleted(Activity activity, View customView) {
        // A layout without other_login_btn simply gets no listener instead of causing a crash.
        otherLoginBtn = customView.findViewById(R.id.other_login_btn);
        if (otherLoginBtn != null) {
            otherLoginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login screen is started from the host activity, not from the auth
                    // activity passed into this callback.
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                }
            });
        }

    }


    @Override
    public void onLayoutError(String reason, Exception e) {
        Log.e(getClass().getSimpleName(), "onLayoutError: ", e);
        ((BaseActivity) mActivity).dismissLoadingDialog();
    }

    @Override
    public void onActivityCreated(Activity activity) {

        // On API 26 only, the orientation is set on the host activity; on every other version it
        // is set on the auth activity being created.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            mActivity.setRequestedOrientation(this.screenRotation);
        } else {
            activity.setRequestedOrientation(this.screenRotation);
        }
    }

    /**
     * Hides the host's loading dialog as soon as the auth page has started.
     */
    @Override
    public void onActivityStarted(Activity activity) {

        ((BaseActivity) mActivity).dismissLoadingDialog();
    }


    @Override
    public void onActivityResumed(Activity activity) {

        super.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

        super.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

        super.onActivityStopped(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        ((BaseActivity) mActivity).dismissLoadingDialog();
    }

    @Override
    public boolean onStartLoginLoading(Activity activity) {
        Log.e("oneKeyDelegate", "onStartLoginLoading....");
        ((BaseActivity) mActivity).showLoadingDialog("");
        return true;
    }

    @Override
    public boolean onStopLoginLoading() {
        Log.e("oneKeyDelegate", "onStopLoginLoading....");
        ((BaseActivity) mActivity).dismissLoadingDialog();
        return true;
    }

    @Override
    public void onClickLoginListener() {

    }

}
