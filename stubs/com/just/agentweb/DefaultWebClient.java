// Stand-in for AgentWeb 4.x (com.just.agentweb), written for this app: only the members the app calls,
// over the platform WebView.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * AgentWeb's own handling under the app's middleware client: the indicator while a page loads,
 * the error view for a failed main frame, and links of unknown schemes. Other apps are never
 * opened from a page (the only way the app sets, DISALLOW).
 */
public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays {
        DISALLOW
    }

    private final boolean interceptUnknownUrl;
    private final ProgressBar indicator;
    private final View errorView;
    private boolean mainFrameFailed;

    DefaultWebClient(boolean interceptUnknownUrl, ProgressBar indicator, View errorView) {
        this.interceptUnknownUrl = interceptUnknownUrl;
        this.indicator = indicator;
        this.errorView = errorView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        boolean loadable = scheme != null && (scheme.equals("http") || scheme.equals("https")
                || scheme.equals("file") || scheme.equals("about") || scheme.equals("data"));
        return !loadable && interceptUnknownUrl;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainFrameFailed = false;
        if (indicator != null) {
            indicator.setProgress(0);
            indicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(mainFrameFailed ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mainFrameFailed = true;
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
