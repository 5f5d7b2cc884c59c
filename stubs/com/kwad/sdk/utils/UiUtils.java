// Stand-in for the closed Kuaishou content SDK (not served): click and size helpers.
package com.kwad.sdk.utils;

import android.content.Context;

public class UiUtils {

    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }

    public static int dip2px(Context context, float dp) {
        return ClickUtils.dip2px(context, dp);
    }
}
