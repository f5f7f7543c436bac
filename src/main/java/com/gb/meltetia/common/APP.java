package com.gb.meltetia.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The application. Sets up what every screen uses from the first one on: utilcode's Utils (SPUtils,
 * ActivityUtils, ToastUtils, ... need the application) and FileDownloader (the upgrade download and
 * its save path).
 */
public class APP extends Application {

    private static APP sInstance;

    private ActivityWatcher mActivityWatcher;

    public static APP getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
        FileDownloader.setup(this);
    }

    /**
     * Called once the chat kit is set up (SplashActivity.initTxIm): from then on the application
     * follows its activities, counting those started, so it knows whether the app is in the
     * foreground. Registered only once.
     */
    public void registerActivity() {
        if (mActivityWatcher != null) {
            return;
        }
        mActivityWatcher = new ActivityWatcher();
        registerActivityLifecycleCallbacks(mActivityWatcher);
    }

    private static class ActivityWatcher implements ActivityLifecycleCallbacks {
        private int mStartedCount;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
