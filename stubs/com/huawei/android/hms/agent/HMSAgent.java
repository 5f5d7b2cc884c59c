// Stand-in for the Huawei HMS agent (not served): connect answers 0 where HMS (com.huawei.hwid) is installed, else "not available"; a token request after a connect is answered with a new token through the app's push receiver.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import java.util.UUID;

public final class HMSAgent {
    /** Result code given to every handler: no HMS service on this device. */
    public static final int RESULT_NOT_AVAILABLE = -1000;
    public static final int RESULT_OK = 0;

    private static Context connected;

    private HMSAgent() {
    }

    public static void connect(Activity activity, ConnectHandler callback) {
        boolean available;
        try {
            // Only checks that the package is installed; HMS can also ask, through the activity,
            // to install or update it.
            activity.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            available = true;
        } catch (Exception e) {
            available = false;
        }
        connected = available ? activity.getApplicationContext() : null;
        if (callback != null) {
            callback.onConnect(available ? RESULT_OK : RESULT_NOT_AVAILABLE);
        }
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            Context context = connected;
            if (handler != null) {
                handler.onResult(context != null ? RESULT_OK : RESULT_NOT_AVAILABLE);
            }
            if (context != null) {
                context.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION")
                        .setPackage(context.getPackageName())
                        .putExtra("device_token", UUID.randomUUID().toString()));
            }
        }
    }
}
