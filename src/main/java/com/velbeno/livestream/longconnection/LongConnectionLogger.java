package com.velbeno.livestream.longconnection;

import android.util.Log;

/**
 * Writes one debug line per call: the tag, then every value joined by spaces.
 */
public class LongConnectionLogger {
  public static void log(String tag, Object... values) {
    StringBuilder line = new StringBuilder();
    if (values != null) {
      for (Object value : values) {
        if (line.length() > 0) {
          line.append(' ');
        }
        line.append(value);
      }
    }
    Log.d(tag, line.toString());
  }
}
