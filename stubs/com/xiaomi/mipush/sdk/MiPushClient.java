// Stand-in for the Xiaomi push client (not served): a registration is answered with a new registration id through the app's receiver; aliases go nowhere.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class MiPushClient {

    /**
     * appId and appKey go unused here, unlike Xiaomi's client.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.KIND_REGISTER)
                .putExtra(PushMessageReceiver.EXTRA_REG_ID, UUID.randomUUID().toString()));
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }
}
