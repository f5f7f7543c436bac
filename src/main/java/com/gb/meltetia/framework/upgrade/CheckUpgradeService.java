/*
 * Runs a background check for a newer app build. It asks the server for version info; if the
 * server's version code is above the installed one, it downloads the APK silently on Wi-Fi or
 * opens the upgrade dialog in download mode. A silent download ends with the dialog opening in
 * install mode, using the Version kept from the response. When there is no newer build, it posts
 * an OnNotifyNewestVersionEvent on RxBus. The request's subscription is held so that onDestroy can
 * dispose of it.
 */
package com.gb.meltetia.framework.upgrade;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.threshold.rxbus2.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class CheckUpgradeService extends IntentService implements DownloadManager.OnDownloadSilentListener {
    private String TAG="upgradeService";
    private CompositeDisposable mCompositeDisposable;
    private DownloadManager mDownloadManager;
    /**
     * An empty constructor is required
     */
    public CheckUpgradeService() {
        super("upgradeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String currentVersion = AppUtils.getAppVersionName();
        RetrofitManager.getInstance().buildServices(UpgradeServices.class)
                .checkUpgrade("GWY_Android_C", currentVersion)
                .subscribe(new Observer<BaseResponse<Version>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Created on first use, or created again if the previous composite was
                        // disposed, because a disposed composite disposes anything added to it at
                        // once.
                        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                            mCompositeDisposable = new CompositeDisposable();
                        }
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<Version> response) {
                        if (response == null) {
                            return;
                        }
                        upgradeInfo = response.getData();
                        // Equal codes count as current: a server code of 27 against an installed
                        // 27 takes the newest-version branch.
                        if (upgradeInfo.getVersionCode() > AppUtils.getAppVersionCode()) {
                            if (NetworkUtils.isWifiAvailable() && NetworkUtils.isWifiConnected()) {
                                LogUtils.d("wifi下自动静默下载");
                                // Uses the same name and folder as UpgradeActivity.setData, so
                                // install mode finds this file. A version name of 2.7.0 with code
                                // 27 gives gwy_personal2.7.027.apk under tmpdir.
                                String apkName = new File("gwy_personal" + upgradeInfo.getVersionName() + upgradeInfo.getVersionCode() + ".apk").getName();
                                mDownloadManager = new DownloadManager(CheckUpgradeService.this);
                                mDownloadManager.setOnDownloadSilentListener(CheckUpgradeService.this);
                                mDownloadManager.downLoad(upgradeInfo.getDownloadUrl(), FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "tmpdir" + File.separator + apkName);
                            } else {
                                //非Wifi下,询问用户是否下载升级
                                UpgradeActivity.show(CheckUpgradeService.this, upgradeInfo, UpgradeMode.DOWNLOAD_MODE);
                            }
                        } else {
                            RxBus.getDefault().post(new OnNotifyNewestVersionEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void OnDownLoadComplete(String filePath) {
        LogUtils.d("wifi下自动静默下载完成："+filePath);
        //弹出dialog提示是否安装
        UpgradeActivity.show(CheckUpgradeService.this, upgradeInfo, UpgradeMode.INSTALL_MODE);
    }

    /**
     * Set in onNext and read when the silent download completes, so it always holds the latest
     * response.
     */
    private Version upgradeInfo;
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("upgradeService onDestroy");
        if (null != mCompositeDisposable) {
            mCompositeDisposable.dispose();
        }
    }
    /**
     * Entry point; each call queues another check on the IntentService's worker.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CheckUpgradeService.class);
        context.startService(intent);
    }
}
