/*
 * Holds process-wide ad statistics settings in volatile static fields; the logger reads the debug
 * flag from here.
 */
package unnamed;

import android.content.Context;

/**
 * 描述：配置类
 */
public class AdStatsConfig {
    private static volatile Context appContext;
    private static volatile boolean debugEnabled;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        // A null context is ignored, so any context stored earlier is kept.
        if (context == null) {
            return;
        }
        // Only the application context is stored, so no Activity is held statically.
        appContext = context.getApplicationContext();
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
