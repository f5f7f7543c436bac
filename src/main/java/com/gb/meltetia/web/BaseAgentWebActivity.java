/*
 * Generic web page activity built on AgentWeb. start puts title, url and needShowTitleBar into an
 * Intent, and init reads them back to show or hide the title bar before calling load. load rejects
 * an empty url, prefixes urls that do not start with "http", and builds AgentWeb with the client,
 * chrome client and bridge object from three overridable methods. Pause, resume, destroy and the
 * back key are forwarded to AgentWeb.
 */
package com.gb.meltetia.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.framework.BasePresenter;
import com.meltetia.commonlibrary.view.TitleBar;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.WebChromeClient;

public class BaseAgentWebActivity<P extends BasePresenter> extends BaseActivity<P> {
    /**
     * Set only inside load. It stays null when the url is empty, because load finishes the
     * activity before building it.
     */
    protected AgentWeb mAgentWeb;
    private LinearLayout mContainer;
    private TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_web;
    }

    @Override
    protected P createPresenter() {
        return super.createPresenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        mContainer = (LinearLayout) findViewById(R.id.container);
        titleBar = findViewById(R.id.titleBar);


        // The title bar stays hidden unless the starter passed needShowTitleBar as true.
        if (getIntent().getBooleanExtra("needShowTitleBar", false)) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitle(getTitleString());
        }else{
            titleBar.setVisibility(View.GONE);
        }


        load(getIntent().getStringExtra("url"));


    }

    /**
     * Returns the title extra, or "" when it is null or empty. onReceivedTitle treats that "" as
     * permission to use the page's own title.
     */
    public String getTitleString(){
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title)?"":title;
    }

    protected void load(String url) {

        LogUtils.d("\u539f\u59cb\u8fde\u63a5\uff1a"+url);
        // A null or empty url closes the activity and shows a short toast. Returning here leaves
        // mAgentWeb null.
        if(TextUtils.isEmpty(url)) {
            finish();
            Toast.makeText(this,"\u94fe\u63a5\u5df2\u5931\u6548",Toast.LENGTH_SHORT).show();
            return;
        }else if(!url.startsWith("http")){
            // Relative link: prefix with the API host
            url = "https://api.site.example"+url;
        }
        // From here the url is absolute. "https" urls also start with "http" and are left
        // unchanged, while something like "/help" is joined directly after the host, so it needs
        // its leading slash.
        LogUtils.d("target\u8fde\u63a5\uff1a"+url);
        // AgentWeb is attached to mContainer at full size with a primary-colour progress
        // indicator. go(url) starts loading at the end of this chain.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainer, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.colorPrimary), 3)
                .useMiddlewareWebClient(getWebClientBase())
                .setWebChromeClient(getWebChormeClient())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);



        // The bridge object is registered under the name "gwy" after mAgentWeb has been built, so
        // getJsBridgeInterface receives the live instance.
        if (mAgentWeb!=null)
            mAgentWeb.getJsInterfaceHolder().addJavaObject("gwy",getJsBridgeInterface());
    }

    /**
     * The chrome client logs JS confirms, prompts and console messages, and otherwise defers to
     * AgentWeb's default handling.
     */
    public WebChromeClient getWebChormeClient(){
        return new WebChromeClient(){

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

                LogUtils.d("onJsConfirm:%s",result.toString());
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                LogUtils.d("onJsPrompt:%s", "defaultValue" + defaultValue);
                LogUtils.d("onJsPrompt:%s","result" +result.toString());
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }


            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.d("onConsoleMessage:%s",consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Use the page title only when no title was passed in
                if (TextUtils.isEmpty(getTitleString())){
                    // An empty page title is ignored, so the title bar keeps its current text.
                    if (!TextUtils.isEmpty(title)){
                        titleBar.setTitle(title);
                    }
                }
            }
        };
    }

    /**
     * The middleware client logs override checks, page starts and page finishes and passes them to
     * the base class. SSL errors are the exception.
     */
    public MiddlewareWebClientBase getWebClientBase(){
        return new MiddlewareWebClientBase(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtils.d("shouldOverrideUrlLoading:%s",new Gson().toJson(request));
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d("onPageStarted:%s",url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load, and the base method is not called.
                handler.cancel();
            }




            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d("onPageFinished:%s",url);

            }
        };
}


    protected Object getJsBridgeInterface(){
        return new BaseJsBridge(this, mAgentWeb);
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where load finished early on an empty url and never built
        // AgentWeb.
        if (mAgentWeb!=null)
            mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Navigate back inside the web view first
            if (mAgentWeb.back()) {
                // When back() returns true, AgentWeb has used the key, so the activity stays open.
                // Otherwise default handling closes the activity.
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Always launches BaseAgentWebActivity itself, never a subclass. The three extras are the ones
     * init and getTitleString read back.
     */
    public static void start(Context context, String title, String url, boolean needShowTitleBar){
        Intent intent = new Intent(context,BaseAgentWebActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("needShowTitleBar",needShowTitleBar);
        ActivityUtils.startActivity(intent);
    }


}
