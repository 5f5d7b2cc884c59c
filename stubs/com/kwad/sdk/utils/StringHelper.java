// Stand-in for the closed Kuaishou content SDK (not served): string helpers.
package com.kwad.sdk.utils;

import android.text.TextUtils;

public class StringHelper {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static String formatCount(long count) {
        return String.valueOf(count);
    }
}
