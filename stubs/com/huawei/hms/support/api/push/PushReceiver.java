// Stand-in for the Huawei HMS push 2.x receiver (not served): hands a token, a pass-through message or a notification click to its callbacks; a notification message ("pushMsg") is shown as the phone's push service would, and its tap comes back as the click.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.stub.push.VendorNotification;

public class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String action = String.valueOf(intent.getAction());
        if (action.endsWith("REGISTRATION")) {
            onToken(context, extras.getString("device_token"), extras);
        } else if (action.endsWith("RECEIVE") && extras.containsKey("pushMsg")) {
            Intent click = new Intent("com.huawei.android.push.intent.CLICK").setPackage(context.getPackageName()).putExtras(extras);
            VendorNotification.show(context, extras.getString("title"), extras.getString("content"), click, true);
        } else if (action.endsWith("RECEIVE")) {
            onPushMsg(context, extras.getByteArray("msg"), extras);
        } else if (action.endsWith("CLICK")) {
            // Only NOTIFICATION_OPENED is raised here; the HMS receiver also reports notification
            // button taps as NOTIFICATION_CLICK_BTN.
            onEvent(context, Event.NOTIFICATION_OPENED, extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
