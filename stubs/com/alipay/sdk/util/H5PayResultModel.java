// Stand-in for the Alipay SDK (com.alipay.sdk) H5 pay interception, written for this app: only the
// members the app calls. Payment is not rebuilt: the served SDK (15.8.12) takes over a cashier page and
// calls out to the vendor (under Robolectric it answered resultCode 4000 after ~10 s).
package com.alipay.sdk.util;

/** The outcome of an H5 payment: the page to return to, empty when nothing was paid. */
public class H5PayResultModel {
    private final String returnUrl;

    public H5PayResultModel(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
