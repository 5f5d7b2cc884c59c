package com.obraren.sceneadsdk.adcore.utils.graphics;

import android.content.res.Resources;

/**
 * dp 与 px 换算，按屏幕密度
 */
public class PxUtils {

    public static int dip2px(float dip) {
        // Adding 0.5 before the int cast rounds to nearest. For example, 10dp at density 2.75 is
        // 27.5 + 0.5 = 28px.
        return (int) (dip * density() + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / density() + 0.5f);
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
