// Stand-in for the OPPO push SDK's manager (not served): registration answers that the push service is not available here.
package com.coloros.mcssdk;

import android.content.Context;

import unnamed.PushCallback;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        callback.onRegister(-1, "push service not available");
    }
}
