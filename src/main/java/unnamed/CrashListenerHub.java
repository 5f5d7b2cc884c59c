package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Catches uncaught exceptions of the process, tells the registered {@link CrashCallback}, then
 * hands the crash on to the handler that was installed before.
 */
public class CrashListenerHub implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashListenerHub";

    private static CrashListenerHub instance;

    private Thread.UncaughtExceptionHandler previousHandler;
    private CrashCallback callback;
    private Context context;

    private CrashListenerHub() {
    }

    public static synchronized CrashListenerHub getInstance() {
        if (instance == null) {
            instance = new CrashListenerHub();
        }
        return instance;
    }

    public synchronized void register(Context context, CrashCallback callback) {
        this.context = context;
        this.callback = callback;
        // Installing only when not already installed keeps previousHandler from pointing at this
        // hub, which would pass each crash back to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public synchronized void unregister() {
        callback = null;
        // Restores the previous handler only if nothing has replaced this hub since.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Read once, so an unregister during the report cannot clear it partway through.
        CrashCallback current = callback;
        if (current != null) {
            try {
                JSONObject crash = new JSONObject();
                crash.put("thread", thread.getName());
                crash.put("exception", throwable.getClass().getName());
                crash.put("message", throwable.getMessage());
                crash.put("stack", Log.getStackTraceString(throwable));
                if (context != null) {
                    crash.put("package", context.getPackageName());
                }
                current.onCrash(crash);
            } catch (Exception e) {
                Log.w(TAG, "crash report failed", e);
            }
        }
        // Passing the crash on keeps whatever handling was installed before this hub.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
