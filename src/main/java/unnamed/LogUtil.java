package unnamed;

import android.util.Log;

/**
 * Logging for the analytics log classes (HashGenerator, ResponseResult, LogBuilder).
 */
public final class LogUtil {

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * The one-argument form always tags with "Downloader".
     */
    public static void debug(String msg) {
        Log.d("Downloader", msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * The one-letter name of an android.util.Log level, e.g. Log.WARN gives "W".
     */
    public static String getLevelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            case Log.ASSERT:
                return "A";
            default:
                // Unknown levels print as their number, so for example 9 gives "9".
                return String.valueOf(level);
        }
    }
}
