package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import unnamed.NetworkUtils;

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

    /**
     * 设备的 IMEI，没有权限或取不到时是空串
     */
    public static String getIMEI(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm != null ? tm.getDeviceId() : null;
            return imei != null ? imei : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 当前网络：WIFI、移动网络的制式（如 LTE），没有网络时是 unknown
     */
    public static String buildNetworkState(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    /**
     * 当前有可用的网络
     */
    public static boolean isNetworkOK(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }
}
