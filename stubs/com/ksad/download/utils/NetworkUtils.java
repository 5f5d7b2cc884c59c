// Stand-in for the download helpers inside the closed Kuaishou SDK (not served): network state checks.
package com.ksad.download.utils;

import android.content.Context;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        return com.kwad.sdk.utils.NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        return com.kwad.sdk.utils.NetworkUtils.isWifiConnected(context);
    }
}
