// Stand-in for the Huawei HiAnalytics SDK's preferences helper (not served): plain SharedPreferences get-file / put / get.
package com.huawei.hianalytics.util;

import android.content.Context;
import android.content.SharedPreferences;

public class new_ {

    public static SharedPreferences do__4(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void do__5(SharedPreferences preferences, String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object if__3(SharedPreferences preferences, String key, Object defValue) {
        Object value = preferences.getAll().get(key);
        return value == null ? defValue : value;
    }
}
