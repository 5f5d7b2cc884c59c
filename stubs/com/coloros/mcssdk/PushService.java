// Stand-in for the OPPO push SDK's service (not served): an app message or a command result goes to processMessage; a notification message ("title") is shown as the phone's push service would, and its tap opens the app.
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.tornetra.stub.push.VendorNotification;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("title")) {
            VendorNotification.show(this, intent.getStringExtra("title"), intent.getStringExtra("content"),
                    getPackageManager().getLaunchIntentForPackage(getPackageName()), false);
        } else if (intent != null && intent.hasExtra("command")) {
            processMessage(this, new CommandMessage(intent.getStringExtra("command")));
        } else if (intent != null && intent.hasExtra("content")) {
            processMessage(this, new AppMessage(intent.getStringExtra("content")));
        }
        return START_NOT_STICKY;
    }

    public void processMessage(Context context, AppMessage appMessage) {
    }

    public void processMessage(Context context, CommandMessage commandMessage) {
    }
}
