// Stand-in for the Sensors Analytics SDK (not served): its dp-to-px helper.
package com.sensorsdata.analytics.android.sdk.util;

import android.content.Context;

public class SADisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
