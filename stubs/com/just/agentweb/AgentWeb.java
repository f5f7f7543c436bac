// Stand-in for AgentWeb 4.x (com.just.agentweb), written for this app: only the members the app calls,
// over the platform WebView.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.reflect.Method;

/**
 * A WebView put into a parent, with a thin progress indicator on top, an error view for a main
 * frame that failed to load (tapping it reloads), the app's web and chrome clients, JS objects and
 * the page's back history.
 */
public class AgentWeb {

    /**
     * This stub has only STRICT_CHECK, unlike AgentWeb, which also offers DEFAULT_CHECK.
     */
    public enum SecurityType {
        /** JS objects must expose their methods with @JavascriptInterface, or they are not added. */
        STRICT_CHECK
    }

    private final WebView webView;
    private final FrameLayout frame;
    private final SecurityType securityType;
    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder();
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.activity;
        securityType = builder.securityType;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));

        ProgressBar indicator = null;
        if (builder.indicatorColor != null) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            int height = Math.round(builder.indicatorHeightDp * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, Math.max(height, 1)));
            indicator.setVisibility(View.GONE);
        }
        View errorView = null;
        if (builder.errorLayoutRes != 0) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayoutRes, frame, false);
            View reload = builder.errorClickId == -1 ? errorView : errorView.findViewById(builder.errorClickId);
            if (reload != null) {
                reload.setOnClickListener(v -> webView.reload());
            }
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
        }

        DefaultWebClient defaultClient = new DefaultWebClient(builder.interceptUnknownUrl, indicator, errorView);
        if (builder.middlewareWebClient != null) {
            builder.middlewareWebClient.setDelegate(defaultClient);
            webView.setWebViewClient(builder.middlewareWebClient);
        } else {
            webView.setWebViewClient(defaultClient);
        }
        WebChromeClient chromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        chromeClient.setIndicator(indicator);
        webView.setWebChromeClient(chromeClient);

        if (builder.parentIndex < 0) {
            builder.parent.addView(frame, builder.layoutParams);
        } else {
            builder.parent.addView(frame, builder.parentIndex, builder.layoutParams);
        }
    }

    /** Goes one page back in the web view; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public class JsInterfaceHolder {
        /** Adds a Java object the page calls as window.name. */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (securityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
                Log.w("AgentWeb", name + ": no @JavascriptInterface method, not added");
                return this;
            }
            webView.addJavascriptInterface(object, name);
            return this;
        }

        private boolean hasJavascriptInterface(Object object) {
            for (Method method : object.getClass().getMethods()) {
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
            return false;
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestroy() {
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) {
                parent.removeView(frame);
            }
            webView.destroy();
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private int parentIndex;
        private ViewGroup.LayoutParams layoutParams;
        private Integer indicatorColor;
        private int indicatorHeightDp;
        private MiddlewareWebClientBase middlewareWebClient;
        private WebChromeClient webChromeClient;
        private SecurityType securityType;
        private int errorLayoutRes;
        private int errorClickId = -1;
        private boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The web view goes into parent at index (-1: last) with these layout params. */
        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.parentIndex = index;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase client) {
            middlewareWebClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        /** Shown when the main frame fails to load; tapping clickViewId (-1: the whole view) reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayoutRes = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        /**
         * This stub ignores ways and returns the builder unchanged, unlike AgentWeb, where this
         * option chooses how links that would open other apps are handled.
         */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** Links of a scheme the web view cannot load (not http, https, file, about, data) are dropped. */
        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** Built, not loading yet. */
    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * In this stub ready does no work, and go loads the URL by itself; in AgentWeb, ready is
         * the step that sets the web view up before loading.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
