// Stand-in for the Alipay SDK (com.alipay.sdk) H5 pay interception, written for this app: only the
// members the app calls. Payment is not rebuilt: the served SDK (15.8.12) takes over a cashier page and
// calls out to the vendor (under Robolectric it answered resultCode 4000 after ~10 s).
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
