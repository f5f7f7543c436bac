// Stand-in for AgentWeb 4.x (com.just.agentweb), written for this app: only the members the app calls,
// over the platform WebView.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** The app's chrome client; the page's progress also moves AgentWeb's indicator. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    private ProgressBar indicator;

    void setIndicator(ProgressBar indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (indicator != null) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
