// Stand-in for the Alipay SDK (com.alipay.sdk) H5 pay interception, written for this app: only the
// members the app calls. Payment is not rebuilt: the served SDK (15.8.12) takes over a cashier page and
// calls out to the vendor (under Robolectric it answered resultCode 4000 after ~10 s).
//
// Which pages are cashier pages is a setting: system property "alipay.stub.payUrlPrefix" (e.g. the
// stand-in server's pay page); with none set no page is taken over and the web view loads every page.
// A taken-over payment is answered unpaid (empty return URL, so the app stays on its page) unless a
// test sets "alipay.stub.paidReturnUrl": then it is answered paid with that return URL.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    static final String PAY_URL_PREFIX = "alipay.stub.payUrlPrefix";
    static final String PAID_RETURN_URL = "alipay.stub.paidReturnUrl";

    public PayTask(Activity activity) {
    }

    /**
     * True when url is a cashier page: the payment is then answered through callback at once.
     * False for any other page.
     */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        String prefix = System.getProperty(PAY_URL_PREFIX, "");
        if (TextUtils.isEmpty(prefix) || url == null || !url.startsWith(prefix)) {
            return false;
        }
        callback.onPayResult(new H5PayResultModel(System.getProperty(PAID_RETURN_URL, "")));
        return true;
    }
}
