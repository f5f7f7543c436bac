/*
 * Adapts the permission library's rationale hook to a plain callback. The context, the data and
 * the request executor are dropped, so the callback cannot resume or cancel the request through
 * them.
 */
package com.gb.meltetia.util;

import android.content.Context;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

public class CheckNotifyListenerRationale implements Rationale<Void> {

    Callback call;

    public CheckNotifyListenerRationale(Callback call) {
        this.call = call;
    }

    public interface Callback{
        public void showRationale();
    }


    @Override
    public void showRationale(Context context, Void data, RequestExecutor executor) {
        call.showRationale();
    }
}
