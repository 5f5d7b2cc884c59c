// Stand-in for the CSJ mediation (GroMore) SDK (not served): the stand-in has its config at once, so registered callbacks are never needed.
package com.bytedance.msdk.api;

public class TTAdsSdk {

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        MsdkPlaceholderAd.HANDLER.post(callback::configLoad);
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
    }
}
