// Stand-in for the Huawei HMS agent (not served): HMS is never available here, so every request answers "not available".
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {
    /** Result code given to every handler: no HMS service on this device. */
    public static final int RESULT_NOT_AVAILABLE = -1000;

    private HMSAgent() {
    }

    public static void connect(Activity activity, ConnectHandler callback) {
        if (callback != null) {
            callback.onConnect(RESULT_NOT_AVAILABLE);
        }
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            if (handler != null) {
                handler.onResult(RESULT_NOT_AVAILABLE);
            }
        }
    }
}
