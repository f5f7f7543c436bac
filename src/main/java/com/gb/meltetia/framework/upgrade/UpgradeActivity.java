/*
 * Upgrade dialog started through show with a Version and a mode. In download mode, a forced
 * upgrade downloads in place with a progress bar; otherwise the action button posts a
 * NotifyStartDownloadEvent and closes the dialog. In install mode, the button installs the APK
 * that CheckUpgradeService already fetched. The APK path comes from the Version in setData, built
 * the same way CheckUpgradeService names its silent download. A forced upgrade hides the cancel
 * button, blocks the back key and exits the app on cancel.
 */
package com.gb.meltetia.framework.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.threshold.rxbus2.RxBus;

import java.io.File;

public class UpgradeActivity extends BaseActivity implements
        DownloadManager.OnDownloadListener {

    CardView cardView;
    TextView tvCancel;
    TextView tvAction;
    TextView tvTitle;
    TextView tvContent;
    TextView tvTip;
    TextView tvVersion;
    TextView tv_install;
    NumberProgressBar progressBar;
    private Version upgradeInfo;
    private int downLoadId;
    private DownloadManager downloadManager;
    private String apkFilePath;
    /**
     * Read from the intent in init before setData, which switches on it; defaults to download
     * mode.
     */
    private int mode = UpgradeMode.DOWNLOAD_MODE;
    /**
     * Limits automatic restarts to one per failed download; see onError.
     */
    private boolean retried;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        cardView = (CardView) findViewById(R.id.card_container);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvAction = (TextView) findViewById(R.id.tv_upgrade);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTip = (TextView) findViewById(com.meltetia.commonlibrary.R.id.tv_tip);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        tv_install = (TextView) findViewById(R.id.tv_install);
        progressBar = (NumberProgressBar) findViewById(R.id.number_progress_bar);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as state: setData in install mode and onComplete both set the
                // install text, so a tap then installs instead of downloading.
                if (tvAction.getText().toString().equals("安装")) {
                    install();
                } else {
                    if (upgradeInfo.isForceUpgrade()) {
                        // Forced upgrades download here and follow progress through this
                        // activity's callbacks.
                        downloadManager.setOnDownloadListener(UpgradeActivity.this);
                        // 开始下载
                        downLoadId = downloadManager.downLoad(upgradeInfo.getDownloadUrl(), apkFilePath);
                    } else {
                        // Clears the listener so this activity, which is about to finish, receives
                        // no download callbacks.
                        downloadManager.setOnDownloadListener(null);
                        RxBus.getDefault().post(new NotifyStartDownloadEvent(upgradeInfo.getDownloadUrl(), apkFilePath));
                        ToastUtils.showShort("开始下载...");
                        finish();
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forced upgrade can't be skipped, so cancel closes the whole app.
                if (upgradeInfo.isForceUpgrade()) {
                    AppUtils.exitApp();
                } else {
                    finish();
                }
            }
        });
        tv_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                install();
            }
        });
        // The views are bound above and the extras are read here before setData, which needs the
        // mode, the views and the Version. The DownloadManager must exist before any tap.
        upgradeInfo = getIntent().getParcelableExtra("entity");
        mode = getIntent().getIntExtra("mode", UpgradeMode.DOWNLOAD_MODE);
        downloadManager = new DownloadManager(this);
        setLayoutParams();
        setData(upgradeInfo);
    }

    private void setLayoutParams() {
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        if (layoutParams != null) {
            // The card takes 65% of the screen width; for example, 1080 px gives 702 px.
            layoutParams.width = (int) (0.65 * ScreenUtils.getScreenWidth());
        }
    }

    private void setData(Version info) {
        // With no Version, nothing is filled in and apkFilePath stays null, so install does
        // nothing.
        if (null == info) {
            return;
        }
        switch (mode) {
            case UpgradeMode.INSTALL_MODE:
                tvAction.setText("安装");
                tvAction.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(info.isForceUpgrade() ? View.GONE : View.VISIBLE);
                tvTip.setText("新版已在WIFI下自动下载，没有消耗任何流量哦" + (info.isForceUpgrade() ? "\n当前版本必须升级才能继续使用" : ""));
                break;
            case UpgradeMode.DOWNLOAD_MODE:
                tvAction.setText("升级");
                if (info.isForceUpgrade()) {
                    tvCancel.setVisibility(View.GONE);
                    tvTip.setText("当前版本必须升级才能继续使用");
                } else {
                    tvCancel.setVisibility(View.VISIBLE);
                    tvTip.setText("");
                }
                break;
            default:
                break;
        }
        tvTitle.setText("新版本来啦");
        tvContent.setText(info.getContent());
        tvVersion.setText(info.getVersionName());
        String apkName = new File("gwy_personal" + info.getVersionName() + info.getVersionCode() + ".apk").getName();
        // Combines the default FileDownloader root, tmpdir and the version-based name; for
        // example, 2.7.0 with code 27 gives tmpdir/gwy_personal2.7.027.apk.
        apkFilePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "tmpdir" + File.separator + apkName;
        Log.d("apkFilePath", "setData: "+ apkFilePath);
    }

    private void install() {
        if (!TextUtils.isEmpty(apkFilePath)) {
            AppUtils.installApp(apkFilePath);
        }
    }

    @Override
    public void onBackPressed() {
        if (!upgradeInfo.isForceUpgrade()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 强制升级时拦截返回键
            return upgradeInfo.isForceUpgrade() || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // While the download runs, both buttons are hidden and the progress bar shows in their
        // place.
        if (tvAction != null) {
            tvAction.setVisibility(View.GONE);
        }
        if (tvCancel != null) {
            tvCancel.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (progressBar != null) {
            // The bar counts bytes: max is the total, such as 5,000,000, and progress is the bytes
            // so far, such as 1,250,000 for 25%.
            progressBar.setMax(totalBytes);
            progressBar.setProgress(soFarBytes);
            LogUtils.d("totalBytes:" + totalBytes + "：soFarBytes：" + soFarBytes);
        }
    }

    @Override
    public void onComplete(BaseDownloadTask task) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (tvAction != null) {
            tvAction.setText("安装");
            tvAction.setVisibility(View.VISIBLE);
        }
        if (tvCancel != null) {
            tvCancel.setVisibility(upgradeInfo.isForceUpgrade() ? View.GONE : View.VISIBLE);
        }
        // Installation starts right away from the task's own target path; the install label stays
        // for a later tap.
        AppUtils.installApp(task.getTargetFilePath());
    }

    @Override
    public void onError(BaseDownloadTask task, Throwable e) {
        // On the first failure, a reusable task is started once more. A second failure, or a task
        // that can't be reused, ends in the error toast.
        if (!retried && task.reuse()) {
            retried = true;
            task.start();
        } else {
            // The next tap on the action starts over, with one automatic retry again.
            retried = false;
            if (tvAction != null) {
                tvAction.setVisibility(View.VISIBLE);
            }
            ToastUtils.showShort("下载出错,请重试");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener so that a download still running does not update views of the
        // destroyed activity.
        if (downloadManager != null) {
            downloadManager.setOnDownloadListener(null);
        }
    }

    public static void show(Context context, Version entity, int mode) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        // Needed because callers such as CheckUpgradeService start this from a Service context,
        // which Android allows only with a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entity", entity);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }
}
