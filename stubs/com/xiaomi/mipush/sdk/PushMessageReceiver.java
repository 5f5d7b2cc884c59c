// Stand-in for the Xiaomi push SDK's receiver (not served): a broadcast from the push service hands a registration result, a pass-through message, or a notification message (shown here; its tap comes back as a click) to the callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tornetra.stub.push.VendorNotification;

import java.util.Collections;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_REG_ID = "regId";
    public static final String KIND_REGISTER = "register";
    public static final String KIND_PASS_THROUGH = "passThrough";
    public static final String KIND_NOTIFICATION = "notification";
    public static final String KIND_CLICK = "click";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = String.valueOf(intent.getStringExtra(EXTRA_KIND));
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("messageId"), intent.getStringExtra("content"),
                intent.getStringExtra("topic"), intent.getStringExtra("alias"), intent.getStringExtra("userAccount"));
        switch (kind) {
            case KIND_REGISTER:
                // Registration always reports result code 0 here; this stub never calls
                // onCommandResult.
                onReceiveRegisterResult(context, new MiPushCommandMessage(KIND_REGISTER,
                        Collections.singletonList(intent.getStringExtra(EXTRA_REG_ID)), 0L));
                break;
            case KIND_PASS_THROUGH:
                onReceivePassThroughMessage(context, message);
                break;
            case KIND_NOTIFICATION:
                Intent click = new Intent(intent).setPackage(context.getPackageName()).putExtra(EXTRA_KIND, KIND_CLICK);
                VendorNotification.show(context, intent.getStringExtra("title"), intent.getStringExtra("description"), click, true);
                onNotificationMessageArrived(context, message);
                break;
            case KIND_CLICK:
                onNotificationMessageClicked(context, message);
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
