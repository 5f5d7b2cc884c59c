package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import unnamed.NetworkUtils;
import android.webkit.WebSettings;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import java.net.NetworkInterface;
import java.util.Collections;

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

    /**
     * WebView 的 User-Agent
     */
    public static String getUserAgentWeb() {
        try {
            return WebSettings.getDefaultUserAgent(SceneAdSdk.getApplication());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 系统 HTTP 的 User-Agent
     */
    public static String getUserAgentHttp() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }

    /**
     * WLAN 网卡的 MAC 地址，取不到时是空串
     */
    public static String getMac(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02X", b & 0xff));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * CPU 核数
     */
    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
