// Stand-in for the OPPO push SDK's manager (not served): a registration is answered with a new registration id.
package com.coloros.mcssdk;

import android.content.Context;

import java.util.UUID;

import unnamed.PushCallback;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        // Answers at once, unlike the OPPO SDK, which answers later.
        callback.onRegister(0, UUID.randomUUID().toString());
    }
}
