/*
 * Shows the invitation H5 page in a Tencent X5 WebView with JavaScript, DOM storage and cookies
 * on, and a JavaScript bridge named "gwy". Only the invitation page stays in this fragment; any
 * other page that starts loading is stopped and reopened in X5WebActivity. Each http(s) link is
 * first offered to the Alipay PayTask interceptor, whose result can send the web view to a return
 * URL. Pull-to-refresh reloads the fixed page, and the page's title and load progress drive the
 * title bar and progress bar.
 */
package com.gb.meltetia.main.invite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.friend.FriendHostActivity;
import com.gb.meltetia.web.BaseJsBridge;
import com.gb.meltetia.web.X5WebActivity;
import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.TitleBar;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class InviteWebFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Found by id in init rather than bound, and nulled in onDestroy after it is destroyed.
     */
    private WebView x5Web;
    private String mUrl;
    private ProgressBar progressBar;


    public static InviteWebFragment newInstance() {

        Bundle args = new Bundle();

        InviteWebFragment fragment = new InviteWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.invite_web_fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the page reaches the app only through the JS bridge and the web view
        // clients.
        return null;
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        // Fixed start page: onRefresh reloads this address, and onPageStarted keeps only pages
        // whose URL contains "invitation.html".
        mUrl = "https://api.sample-app.example/Content/h5/app/invitation.html";
        progressBar = rootView.findViewById(R.id.progress);
        x5Web = rootView.findViewById(com.gb.meltetia.R.id.x5web);
        srl.setOnRefreshListener(this);

        WebSettings webSettings = x5Web.getSettings();
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Lets page script open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookie control exists only from Lollipop on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(x5Web, true);
        }

        webSettings.setDomStorageEnabled(true);
        // Clients are set before loadUrl so the first load is already filtered and tracked.
        x5Web.setWebViewClient(mWebViewClient);
        x5Web.setWebChromeClient(mWebChromeClient);

        // Exposed to page script under the name gwy; the cast requires the fragment to be hosted
        // by an Activity.
        x5Web.addJavascriptInterface(new BaseJsBridge((Activity) mContext), "gwy");
        x5Web.loadUrl(mUrl);
        // The title bar's right action opens the friend list.
        titleBar.setOnRightClickListener(new TitleBar.OnTvRightClickListener() {
            @Override
            public void onTitleBarTvRightClick() {
                FriendHostActivity.start(mContext);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        switchStatusBarFont(true);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        switchStatusBarFont(true);
    }

    @Override
    public void onRefresh() {
        // onPageFinished stops the refresh spinner when this reload completes.
        x5Web.loadUrl(mUrl);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
            // Any URL beginning with "http" passes, including https; other schemes skip this block
            // and, because the method returns true, are not loaded.
            if (url.startsWith("http") || url.startsWith("https")) {
                // PayTask decides whether the URL is an Alipay H5 payment; if it is, PayTask takes
                // over and later reports through onPayResult.
                PayTask task = new PayTask((Activity) mContext);
                boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        LogUtils.d("onPayResult:" + new Gson().toJson(result));
                        // 支付结果返回
                        final String returnUrl = result.getReturnUrl();
                        if (!TextUtils.isEmpty(returnUrl)) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.d("runOnUiThread:" + returnUrl);
                                    if (!StringUtils.isEmpty(returnUrl)) {
                                        String finalReturnUrl = returnUrl;
                                        if (finalReturnUrl.startsWith("//")) {
                                            LogUtils.d("runOnUiThread:substring:" + returnUrl.substring(2));
                                            finalReturnUrl = "http://" + finalReturnUrl.substring(2);
                                        }
                                        webView.loadUrl(finalReturnUrl);
                                    }
                                }
                            });
                        }
                    }
                });
                // Ordinary links load in this web view, where onPageStarted may still hand them to
                // X5WebActivity.
                if (!isIntercepted) {
                    LogUtils.d("isIntercepted:" + url);
                    webView.loadUrl(url);
                }
            }
            // Returning true for every URL leaves this method alone deciding what loads.
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            LogUtils.d("onPageStarted:" + url);
            // For example, a link to a rules page whose URL lacks "invitation.html" is stopped
            // here and opened in a separate activity, while reloads of the invitation page
            // continue.
            if (!url.contains("invitation.html")) {
                webView.stopLoading();
                X5WebActivity.start(mContext, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.d("onPageFinished:" + url);
            // Ends the pull-to-refresh spinner whether this was a refresh or the first load.
            srl.setRefreshing(false);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Pages with certificate errors are refused rather than loaded.
            sslErrorHandler.cancel();
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // The title bar follows the page's document title.
            titleBar.setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // The bar is shown on each progress step and hidden once progress reaches 100.
            progressBar.setVisibility(View.VISIBLE);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(webView, newProgress);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (x5Web != null) {
            // The cache is cleared and child views removed before destroy; errors from destroy are
            // only logged, and the field is nulled afterwards.
            x5Web.clearCache(true);
            x5Web.removeAllViews();
            try {
                x5Web.destroy();
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
            }

            x5Web = null;
        }
    }
}
