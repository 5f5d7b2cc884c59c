/*
 * Static SharedPreferences helpers. They open a named store, read and write values through new_,
 * and open this app's own log store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.huawei.hianalytics.util.new_;

public class PrefsUtil {

  public static SharedPreferences getSharedPrefs(Context context, String name) {
    return new_.do__4(context, name);
  }

  public static String getPrefsName(Context context) {
    // The name differs per app; for example, package com.example gives
    // "hianalytics_log_com.example".
    return "hianalytics_log_" + context.getPackageName();
  }

  public static void putValue(SharedPreferences preferences, String key, Object value) {
    new_.do__5(preferences, key, value);
  }

  public static SharedPreferences getLogPrefs(Context context) {
    // Opens the store directly in MODE_PRIVATE and does not use getSharedPrefs.
    return context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
  }

  public static Object getValue(SharedPreferences preferences, String key, Object object) {
    return new_.if__3(preferences, key, object);
  }
}
