// Stand-in for the closed Kuaishou content SDK (not served): screen size helpers.
package com.kwad.sdk.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return ClickUtils.dip2px(context, dp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return ClickUtils.getStatusBarHeight(context);
    }
}
