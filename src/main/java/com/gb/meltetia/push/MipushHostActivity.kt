/*
 * Handles a tap on an Umeng push notification: it shows the splash layout with the navigation bar
 * hidden, reads the message's body extra, then either routes it through SkipUtils or falls back to
 * MainActivity, and closes itself.
 */
package com.gb.meltetia.push

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.gb.meltetia.R
import com.gb.meltetia.main.MainActivity
import com.gb.meltetia.util.jpush.SkipUtils
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.umeng.message.UmengNotifyClickActivity

class MipushHostActivity : UmengNotifyClickActivity() {

    private var mImmersionBar: ImmersionBar? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        LogUtils.e("弹窗托管onCreate")
        initImmersionBar()
        setContentView(R.layout.activity_splash)
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        LogUtils.e("弹窗托管onMessage")

        // A missing or empty body opens MainActivity without parsing.
        val body = intent!!.getStringExtra("body")
        LogUtils.e("弹窗托管body:$body")
        if (TextUtils.isEmpty(body)) {
            ActivityUtils.startActivity(MainActivity::class.java)
        } else {
            try {
                // Any parse failure or null nested field lands in the catch below; only the inner
                // pushEntity is re-serialized and handed to SkipUtils.
                val pushHostEntity = Gson().fromJson(body,PushHostEntity::class.java)
                SkipUtils.skip(this,Gson().toJson(pushHostEntity.body.pushEntity))
            } catch (e: Exception) {
                ActivityUtils.startActivity(MainActivity::class.java)
            }
        }
        // Closes this host once either branch has started its target screen.
        finish()
    }

    /**
     * Sets a white navigation bar with dark icons, then hides that bar.
     */
    protected fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar!!.navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true, 0.2f)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }


}
