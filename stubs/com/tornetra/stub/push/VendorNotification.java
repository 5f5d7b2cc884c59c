// Stand-in for the phone's own push display (a vendor's push service, not to be had): shows a vendor push's notification, whose tap sends the given intent.
package com.tornetra.stub.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public final class VendorNotification {
    private static final String CHANNEL_ID = "vendor_push";
    private static int nextId = 3000;

    private VendorNotification() {
    }

    /** Posts the notification; a tap sends the intent as a broadcast or starts it as an activity. */
    public static void show(Context context, String title, String text, Intent tap, boolean broadcast) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = nextId++;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pending = broadcast ? PendingIntent.getBroadcast(context, id, tap, flags)
                : PendingIntent.getActivity(context, id, tap, flags);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build());
    }
}
