/*
 * Hosts an X5 WebView that opens the URL from the "url" extra, exposes BaseJsBridge to the page as
 * "gwy", and mirrors the page title and load progress in the title bar and progress bar. The
 * WebViewClient handles navigation: tel: links dial, and http(s) links are first offered to
 * PayTask so a payment can be handed off and its return URL loaded afterward. Links with any other
 * scheme are dropped. A download started by the page is stored in mDownUrl and queued with the
 * system DownloadManager once storage permission is granted. Back steps through web history and
 * may relaunch MainActivity; onDestroy clears cache, web storage and the WebView.
 */
package com.gb.meltetia.web;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.util.CheckNotifyListenerRationale;
import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.permission.AndPermissionUtil;
import com.meltetia.commonlibrary.util.TokenUtils;
import com.meltetia.commonlibrary.view.TitleBar;
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

public class X5WebActivity extends BaseActivity implements AndPermissionUtil.OnPermissionResultListener {

    private WebView x5Web;
    private ProgressBar progressBar;
    private TitleBar titleBar;
    private final static String TAG = "X5WebActivity";
    private String mUrl;
    /**
     * Written by the download listener and read by onPermissionGranted, so it must be set before a
     * grant arrives.
     */
    private String mDownUrl;
    private AndPermissionUtil mAndPermissionUtil;
    /**
     * Comes from the "withBackLogic" extra and is true when the extra is missing; false keeps
     * onBackPressed from launching MainActivity.
     */
    private boolean mWithBackLogic = true;
    /**
     * Notification mode for the next download request; getNotify lowers it to hidden when the
     * notification rationale fires.
     */
    private int mNotificationVisibility = DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION;

    protected String getUrl() {
        return mUrl;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Runs first so that mNotificationVisibility can already be changed before any download is
        // queued.
        getNotify();
        mUrl = getIntent().getStringExtra("url");
        mWithBackLogic = getIntent().getBooleanExtra("withBackLogic", true);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        x5Web = (WebView) findViewById(com.gb.meltetia.R.id.x5web);
        mAndPermissionUtil = new AndPermissionUtil(this, this);
        LogUtils.dTag(TAG, "url-mime=====：" + mUrl);

        WebSettings webSetting = x5Web.getSettings();
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setBlockNetworkImage(false);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        //WebView设置自适应
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持第三方cookie
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookie acceptance is a per-WebView setting that exists only from Lollipop
        // (API 21), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(x5Web, true);
        }
        //开启DOM存储
        webSetting.setDomStorageEnabled(true);
        // Clients, settings and the bridge are all in place before loadUrl, so the first page
        // already has JavaScript, DOM storage and "gwy".
        x5Web.setWebViewClient(mWebViewClient);
        x5Web.setWebChromeClient(mWebChromeClient);
        // Uses the one-argument constructor, so the bridge has no AgentWeb and acts on this
        // Activity.
        BaseJsBridge baseJsBridge = new BaseJsBridge(this);
        x5Web.addJavascriptInterface(baseJsBridge, "gwy");
        x5Web.loadUrl(mUrl);

        // The listener only records the URL and asks for storage permission; the request itself is
        // queued in onPermissionGranted. User agent, disposition, MIME type and length are
        // ignored.
        x5Web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                LogUtils.dTag("onDownloadStart", "onDownloadStart");
                mDownUrl = url;
                showTip("正在下载工务园机构版APP，请在通知栏查看下载进度");
                showPermissionTip();
            }
        });
    }


    /**
     * Asks AndPermission for notification permission. If the rationale callback fires, later
     * downloads use VISIBILITY_HIDDEN instead of a completion notification.
     */
    private void getNotify() {
        AndPermission.with(this)
                .notification()
                .permission()
                .rationale(new CheckNotifyListenerRationale(new CheckNotifyListenerRationale.Callback() {
                    @Override
                    public void showRationale() {
                        mNotificationVisibility = DownloadManager.Request.VISIBILITY_HIDDEN;
                    }
                }))
                .start();
    }

    /**
     * Without storage permission, a dialog explains the need first. Cancelling that dialog
     * finishes the whole Activity, and confirming requests the storage group. With permission
     * already held, the group is requested directly, so both branches go through
     * requestPermission.
     */
    private void showPermissionTip() {
        if (!AndPermission.hasPermissions(this, Permission.Group.STORAGE)) {
            new TipConfirmDialog(X5WebActivity.this)
                    .setDialogMessage("为保证工务园在版本更新、图片保存功能的正常使用，需要您同意授予存储空间权限")
                    .setCancelText("取消")
                    .setmOnCancelListener(new TipConfirmDialog.OnCancelListener() {
                        @Override
                        public void onCancel() {
                            finish();
                        }
                    })
                    .showCancelButton(true)
                    .setConfirmText("允许")
                    .setOnConfirmListener(new TipConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            mAndPermissionUtil.requestPermission(Permission.Group.STORAGE);
                        }
                    }).build().show();
        } else {
            mAndPermissionUtil.requestPermission(Permission.Group.STORAGE);
        }
    }

    protected TitleBar getTitleBar() {
        return titleBar;
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            LogUtils.dTag(TAG, "url：" + url);
            // For "tel:123", split(":")[1] is "123", which is passed to the dialer.
            if (url.startsWith("tel:")) {
                if (!TextUtils.isEmpty(url.split(":")[1])) {
                    PhoneUtils.dial(url.split(":")[1]);
                }
                return true;
            } else if (url.startsWith("http") || url.startsWith("https")) {
                // If PayTask takes the URL, the payment result comes later through onPayResult.
                // Its return URL is then loaded via runOnUiThread so that the WebView is touched
                // on the main thread.
                boolean isIntercepted = new PayTask(X5WebActivity.this).payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        // 支付结果返回
                        LogUtils.d("onPayResult:" + new Gson().toJson(result));
                        final String url = result.getReturnUrl();
                        if (!TextUtils.isEmpty(url)) {
                            X5WebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 支付结束，在主线程跳转到返回页面
                                    LogUtils.d("runOnUiThread:" + url);
                                    if (!StringUtils.isEmpty(url)) {
                                        String url2 = url;
                                        if (url.startsWith("//")) {
                                            LogUtils.d("runOnUiThread:substring:" + url.substring(2));
                                            url2 = "http:" + url2;
                                        }
                                        view.loadUrl(url2);
                                    }
                                }
                            });
                        }
                    }
                });
                //如果是返回TRUE 说明处理过了 如果是FALSE说明未处理
                if (!isIntercepted) {
                    LogUtils.d("isIntercepted:" + url);
                    view.loadUrl(url);
                }
                return true;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.d("onPageStarted:" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.d("onPageFinished:" + url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load instead of proceeding.
            sslErrorHandler.cancel();
        }

    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleBar.setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is made visible on every update and hidden once progress reaches 100.
            progressBar.setVisibility(View.VISIBLE);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when no history is left does the key fall to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5Web.canGoBack()) {
                x5Web.goBack();// 返回前一个页面
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started only when it is not already in the stack, a user is logged in
        // and withBackLogic is true; this page closes in every case.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class) && TokenUtils.isLogin() && mWithBackLogic) {
            //不存在，且已登录
            ActivityUtils.startActivity(MainActivity.class);
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clears the HTTP cache and all WebStorage data, detaches child views and destroys the
        // WebView. Exceptions from destroy are only logged, and the field is nulled afterwards.
        super.onDestroy();
        if (null != x5Web) {
            x5Web.clearCache(true);
            WebStorage.getInstance().deleteAllData();
            x5Web.removeAllViews();
            try {
                x5Web.destroy();
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
            }
            x5Web = null;
        }
    }

    /**
     * Both starters go through ActivityUtils.startActivity, so context is used only to build the
     * Intent.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra("url", url);
        ActivityUtils.startActivity(intent);
    }

    public static void start(Context context, String url, boolean withBackLogic) {
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("withBackLogic", withBackLogic);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.activity_x5web;
    }

    @Override
    public void onPermissionGranted() {
        // Queues mDownUrl with DownloadManager and lets the media scanner index the file. The
        // download may run on metered and roaming networks, and its notification follows
        // mNotificationVisibility. Every download goes to the public Downloads folder under the
        // same fixed APK file name.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownUrl));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(mNotificationVisibility);
        request.setTitle("下载完成");
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "gwy_mzp.apk");
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onPermissionDeniedAlways() {

    }
}
