// Stand-in for JPush's wake-up result receiver (the JPush Android SDK is not served): hands the wake type to onWake.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(intent.getIntExtra("wakeType", 0));
    }

    public void onWake(int wakeType) {
    }
}
