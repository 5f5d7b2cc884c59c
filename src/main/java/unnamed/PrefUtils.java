package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reporter's own preferences file; InfocInitializer gives it the context.
 */
public final class PrefUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("infoc_sdk", Context.MODE_PRIVATE);
    }

    public static long getLong(String key) {
        // Before init, reads give -1 and writes are dropped; -1 also stands for a key that was
        // never set.
        if (preferences == null) {
            return -1;
        }
        return preferences.getLong(key, -1);
    }

    public static void putLong(String key, long value) {
        if (preferences == null) {
            return;
        }
        // apply writes to disk in the background and does not report failure.
        preferences.edit().putLong(key, value).apply();
    }
}
