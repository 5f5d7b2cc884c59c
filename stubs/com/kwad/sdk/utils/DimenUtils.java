// Stand-in for the closed Kuaishou content SDK (not served): size helpers.
package com.kwad.sdk.utils;

import android.content.Context;

public class DimenUtils {

    public static int dipToPx(Context context, float dp) {
        return ClickUtils.dip2px(context, dp);
    }
}
