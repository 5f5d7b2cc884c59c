package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class Machine {

    /**
     * 设备的 Android ID，取不到时是空串
     */
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : "";
    }

    /**
     * 统计用的设备 id，即 Android ID
     */
    public static String getDeviceAndroidId(Context context) {
        return getAndroidId(context);
    }
}
