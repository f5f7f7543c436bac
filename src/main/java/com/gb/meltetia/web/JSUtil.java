/*
 * Drives a WebView from native code by building JavaScript strings. One group of methods sets a
 * field value or clicks an element by id, name or class directly. Another group first appends a
 * jQuery script tag to the page and runs the action in its onload handler. A single shared
 * instance lives in the static field; getInstance creates it on first use and reads a jQuery file
 * from assets once. Later getInstance calls only repoint that instance at the given WebView.
 */
package com.gb.meltetia.web;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JSUtil {
    private WebView webview;
    // 抽离一个js文件，作为一个字符串，注入文件
    private String juqueryContent;
    /**
     * getInstance fills this lazily and swaps its webview on later calls, so the instance acts on
     * whichever WebView asked last.
     */
    public static JSUtil instance;

    private JSUtil(WebView xwalkView) {
        this.webview = xwalkView;
        // 注入的js文件放在assets文件夹中
        try (InputStream is = webview.getContext().getAssets().open("jquery-3.3.1.min.js")) {
            // Copies the asset in 1 KB chunks until read stops returning data; baos.toString
            // decodes the bytes with the platform default charset.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len = -1;
            while ((len = is.read(buffer)) > 0) {
                baos.write(buffer, 0, len);
            }
            juqueryContent = baos.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first WebView supplies the Context used to read the asset; later WebViews never
     * trigger a reread.
     */
    public static JSUtil getInstance(WebView xwalkView) {
        if (instance == null) {
            instance = new JSUtil(xwalkView);

        } else {
            // 如果实例切换了，切换webview
            instance.webview = xwalkView;
        }
        return instance;
    }

    /**
     * 动态注入js 回调
     */
    interface InjectCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * Runs the cached jQuery text as a javascript: URL. Success is reported 1000 ms later through
     * postDelayed on the WebView's thread, with no check that the script ran. injectCallback must
     * be non-null.
     */
    public void injectJquery(final InjectCallback injectCallback ) {
        webview.loadUrl("javascript:" + juqueryContent);
        webview.postDelayed(new Runnable() {
            @Override
            public void run() {

                injectCallback.onSuccess();

            }
        }, 1000);
    }

    public void js_dom_setValueById(String id, String value) {

        // id and value are placed inside single-quoted literals as they are, so neither may
        // contain a quote. loadUrl with a javascript: URL runs the script in the current page.
        final String script = "javascript:document.getElementById('" + id + "').value = '" + value + "'";
        webview.loadUrl(script);

    }

    public void js_dom_setValueByName(String className, String value) {
        // Only the first element whose name attribute matches is set.
        final String script = "javascript:document.getElementsByName('" + className + "')[0].value = '" + value + "'";

        webview.loadUrl(script);
    }

    public void js_dom_click_byId(String id) {
        final String script = "javascript:document.getElementById('" + id + "').click();";

        // Runs through evaluateJavascript with no result callback, unlike the setters above, which
        // use loadUrl.
        webview.evaluateJavascript(script, null);
    }

    public void js_dom_click_byClass(String className) {
        final String script = "javascript:document.getElementsByClassName('" + className + "')[0].click();";
        webview.evaluateJavascript(script, null);
    }

    /*
     *   先向页面注入jquery.min.js，加载完成后再执行点击
     */
    public void jquery_dom_click_byId(String id) {
        // Each jquery_ method appends a new script tag that loads jQuery from a CDN and runs the
        // action in onload. The action therefore waits for that download, and it never runs if the
        // script fails to load. Every call adds another tag.
        String temp1 = "var newscript = document.createElement(\"script\");";
        String temp2 = "newscript.src=\"https://cdn.bootcss.com/jquery/1.12.4/jquery.min.js\";";
        String temp3 = "document.body.appendChild(newscript);";
        String temp4 = "newscript.onload=function(){$('#" + id + "').click();};";

        final String script = temp1 + temp2 + temp3 + temp4;
        webview.evaluateJavascript(script, null);
    }


    public void jquery_dom(String code) {
        String temp1 = "var newscript = document.createElement(\"script\");";
        String temp2 = "newscript.src=\"https://cdn.bootcss.com/jquery/1.12.4/jquery.min.js\";";
        String temp3 = "document.body.appendChild(newscript);";
        // The caller's code becomes the onload function body, so it runs only after jQuery has
        // loaded.
        String temp4 = "newscript.onload=function(){" + code + "};";

        final String script = temp1 + temp2 + temp3 + temp4;
        webview.evaluateJavascript(script, null);
    }

    public void jquery_dom_click_byClass(String className) {
        String temp1 = "var newscript = document.createElement(\"script\");";
        String temp2 = "newscript.src=\"https://cdn.bootcss.com/jquery/1.12.4/jquery.min.js\";";
        String temp3 = "document.body.appendChild(newscript);";
        String temp4 = "newscript.onload=function(){$('." + className + "').click();};";

        final String script = temp1 + temp2 + temp3 + temp4;
        webview.evaluateJavascript(script, null);
    }

    public void jquery_dom_setValue(String className, String value) {
        String temp1 = "var newscript = document.createElement(\"script\");";
        String temp2 = "newscript.src='https://cdn.bootcss.com/jquery/1.12.4/jquery.min.js';";
        String temp3 = "document.body.appendChild(newscript);";
        // className is used as an id selector; for "phone" and "abc" the page runs
        // $('#phone').val('abc').
        String temp4 = "newscript.onload=function(){$('#" + className + "').val('" + value + "');};";
        final String script = temp1 + temp2 + temp3 + temp4;

        webview.evaluateJavascript(script, null);
    }


}
