package com.tornetra.animal_elimination.bannerdialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the unlock of the screen to the banner dialog's scheduler.
 */
public class BannerDialogReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            BannerDialogScheduler.onUserPresent();
        }
    }
}
