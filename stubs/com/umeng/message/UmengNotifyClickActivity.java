// Stand-in for Umeng push's UmengNotifyClickActivity (com.umeng.message), written for this app: only
// the members the app calls. The served push 6.0.1 fails to load under Robolectric (its superclass's
// bytecode fails verification: "Expecting a stackmap frame"), and push delivery is not rebuilt.
// The activity is started with the push's intent (the payload in its "body" extra, as the vendor's
// channel would deliver it) and hands that intent to onMessage once it is created.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!isFinishing()) {
                    onMessage(getIntent());
                }
            });
        }
    }

    /** The push message that opened this activity. */
    public void onMessage(Intent intent) {
    }
}
