package com.obraren.sceneadsdk.sensorsdata;

import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 统计属性的小工具：厂商、按屏幕方向换算的宽高、合并属性。
 */
public class SensorsDataHelper {

    /**
     * A null or empty manufacturer reports "UNKNOWN"; any other value is returned with surrounding
     * whitespace trimmed.
     */
    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return TextUtils.isEmpty(manufacturer) ? "UNKNOWN" : manufacturer.trim();
    }

    /**
     * 竖屏方向的屏幕宽度：横屏时宽高对调
     */
    public static int getScreenWidth(int rotation, int width, int height) {
        // For example, rotation 90 with width 2340 and height 1080 gives 1080.
        return isLandscape(rotation) ? height : width;
    }

    /**
     * 竖屏方向的屏幕高度：横屏时宽高对调
     */
    public static int getScreenHeight(int rotation, int width, int height) {
        return isLandscape(rotation) ? width : height;
    }

    /**
     * 把 source 的属性并入 dest，同名属性以 source 为准
     */
    public static void mergeJson(JSONObject source, JSONObject dest) throws JSONException {
        // Writes into dest in place; a key present in both ends up with the source value.
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            dest.put(key, source.get(key));
        }
    }

    /**
     * Only 90 and 270 count as landscape; 0, 180 and any other value keep the sizes as given.
     */
    private static boolean isLandscape(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
