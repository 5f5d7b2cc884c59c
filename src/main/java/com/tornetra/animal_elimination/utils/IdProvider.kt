package com.tornetra.animal_elimination.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.tornetra.animal_elimination.R

/**
 * The app's notifications: the progress of the update download (then a tap to install), and push
 * messages. Also gives the device id that analytics reports.
 */
class IdProvider(private val context: Context) {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * One builder serves every download call, so each step keeps the flags set by the step before.
     * setInstallIntent turns off ongoing and clears the progress bar.
     */
    private val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_sys_download)
        .setContentTitle(context.getString(R.string.app_name))

    init {
        // Channels exist from Android O on. Low importance lets the frequent progress updates
        // arrive without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW))
        }
    }

    /** Shows the download notification at 0 %. */
    fun show() {
        builder.setOngoing(true).setAutoCancel(false).setContentText("正在下载新版本").setProgress(100, 0, false)
        // Every download call uses DOWNLOAD_ID, so each one replaces the last rather than
        // stacking.
        manager.notify(DOWNLOAD_ID, builder.build())
    }

    fun updateProgress(progress: Int) {
        builder.setContentText("正在下载新版本 $progress%").setProgress(100, progress, false)
        manager.notify(DOWNLOAD_ID, builder.build())
    }

    /** The download is done: a tap on the notification installs it. */
    fun setInstallIntent(installIntent: PendingIntent) {
        builder.setOngoing(false).setAutoCancel(true).setProgress(0, 0, false)
            .setContentText("下载完成，点击安装").setContentIntent(installIntent)
        manager.notify(DOWNLOAD_ID, builder.build())
    }

    fun dismiss() {
        manager.cancel(DOWNLOAD_ID)
    }

    /** A push message's notification, opened through pendingIntent. */
    fun showNotification(pendingIntent: PendingIntent, requestCode: Int, title: String?, content: String?, time: Long) {
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(title).setContentText(content).setWhen(time)
            .setAutoCancel(true).setContentIntent(pendingIntent).build()
        // requestCode is the notification id. Equal ids replace each other, and 1001 would replace
        // the download notification.
        manager.notify(requestCode, notification)
    }

    companion object {
        /**
         * Push messages share this channel, so they get the same low importance.
         */
        private const val CHANNEL_ID = "1000"
        private const val DOWNLOAD_ID = 1001

        @JvmStatic
        fun getDeviceId(context: Context): String = DeviceInfo.androidId
    }
}
