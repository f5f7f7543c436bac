/*
 * Runs as a started and bound service that promotes itself to the foreground with a fixed
 * notification on Android O and later. onStartCommand calls showNotify, which creates and
 * registers a notification channel keyed by the package name on first use. It then builds a
 * notification that opens MainActivity and passes it to startForeground. Bound clients reach the
 * running instance through LocalBinder.
 */
package com.gb.meltetia.util.location

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.gb.meltetia.R
import com.gb.meltetia.main.MainActivity

class LocationForegoundService: Service() {
    /**
     * Returned on every bind; clients cast it to LocalBinder and call getService to use this
     * instance directly.
     */
    private val mBinder = LocalBinder()
    /**
     * Cached so the channel is created once per service instance; it stays null until the first
     * start on O or later.
     */
    private var channel: NotificationChannel? = null;

    inner class LocalBinder : Binder() {
        fun getService(): LocationForegoundService {
            return this@LocationForegoundService
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            showNotify();
        }
        // Returns the default start mode chosen by Service.
        return super.onStartCommand(intent, flags, startId);
    }

    private fun showNotify() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channel == null) {
                channel = createNotificationChannel();
            }
            // The channel id passed here is packageName, the same id registered in
            // createNotificationChannel; the two must stay equal for the notification to post on O
            // and later.
            val notification: Notification = NotificationCompat.Builder(applicationContext, packageName)
                .setContentIntent(PendingIntent.getActivity(this, 0, Intent(this, MainActivity::class.java), 0))
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setContentTitle("正在后台定位")
                .setContentText("定位进行中")
                .setWhen(System.currentTimeMillis())
                .build();
            // Id 110 identifies this notification; startForeground needs a non-zero id.
            startForeground(110, notification);
        }
    }

    private fun createNotificationChannel(): NotificationChannel {
        // Channel id and notification id are separate values; registering a channel id that
        // already exists does not create a second channel.
        val channel = NotificationChannel(packageName, "工务园", NotificationManager.IMPORTANCE_HIGH);

        // 将NotificationChannel注册到系统
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager;
        notificationManager.createNotificationChannel(channel);
        return channel;
    }
}
