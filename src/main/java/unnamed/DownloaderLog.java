/*
 * Sends downloader log messages two ways: to Android's Log when the static level allows it, and to
 * the LogListener held in a static field, which gets every non-null message whatever the level.
 * Tags given to the listener always pass through buildTag. The level and the listener are static,
 * so one setting covers the whole process.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

public class DownloaderLog {

    /**
     * This uses Android priority constants, where a lower number means more verbose. With the
     * default INFO (4), a debug call tests 4 <= DEBUG (3), which is false, so the message skips
     * Log but still reaches the listener.
     */
    private static int logLevel = Log.INFO;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    private static DownloaderLog.LogListener logListener;

    /**
     * True only when the level is DEBUG or VERBOSE.
     */
    public static boolean isDebugEnabled() {
        return logLevel <= Log.DEBUG;
    }

    public static void verbose(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.VERBOSE) {
            Log.v(tag, msg);
        }
        // Reading the field once into a local means the null check and the call use the same
        // reference, even if the field changes in between.
        LogListener listener = logListener;
        if (listener != null) {
            listener.onVerbose(buildTag(tag), msg);
        }
    }

    public static void debug(String msg) {
        debug("DownloaderLogger", msg);
    }

    public static void debug(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.DEBUG) {
            Log.d(buildTag(tag), msg);
        }
        LogListener listener = logListener;
        if (listener != null) {
            listener.onDebug(buildTag(tag), msg);
        }
    }

    public static void info(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.INFO) {
            Log.i(buildTag(tag), msg);
        }
        LogListener listener = logListener;
        if (listener != null) {
            listener.onInfo(buildTag(tag), msg);
        }
    }

    public static void warn(String msg) {
        warn("DownloaderLogger", msg);
    }

    public static void warn(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.WARN) {
            Log.w(buildTag(tag), msg);
        }
        LogListener listener = logListener;
        if (listener != null) {
            listener.onWarn(buildTag(tag), msg);
        }
    }

    public static void error(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.ERROR) {
            Log.e(buildTag(tag), msg);
        }
        LogListener listener = logListener;
        if (listener != null) {
            listener.onError(buildTag(tag), msg);
        }
    }

    public static void error(String tag, String msg, Throwable e) {
        // The call is skipped only when both the message and the throwable are null, so a
        // throwable with a null message is still logged.
        if (msg == null && e == null) {
            return;
        }
        if (logLevel <= Log.ERROR) {
            Log.e(buildTag(tag), msg, e);
        }
        LogListener listener = logListener;
        if (listener != null) {
            listener.onErrorWithThrowable(buildTag(tag), msg, e);
        }
    }

    public static String buildTag(String tag) {
        // "net" becomes "Downloader-net", while a null or empty tag falls back to
        // "DownloaderLogger".
        return !TextUtils.isEmpty(tag) ? "Downloader-" + tag : "DownloaderLogger";
    }


    /**
     * Every callback has an empty default body, so a subclass overrides only the levels it wants.
     */
    public abstract static class LogListener {
        public void onVerbose(String tag, String msg) {
        }

        public void onDebug(String tag, String msg) {
        }

        public void onInfo(String tag, String msg) {
        }

        public void onWarn(String tag, String msg) {
        }

        public void onError(String tag, String msg) {
        }

        public void onErrorWithThrowable(String tag, String msg, Throwable e) {
        }
    }
}
