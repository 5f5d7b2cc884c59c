package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Reports slow tasks of the monitored thread pools to the log. Enabled by init for debuggable
 * builds only.
 */
public class PerfMonitor {

    /**
     * volatile so pool threads see the value init sets on another thread.
     */
    public static volatile boolean enabled;

    private static final PerfMonitor INSTANCE = new PerfMonitor();

    public static PerfMonitor getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // A null context leaves enabled as it was, false by default.
        if (context != null) {
            enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    public void record(String task, String threadName, int prepareMillis, int executeMillis) {
        // Logs whatever enabled says; callers check the flag before recording.
        Log.w("PerfMonitor", "slow task on " + threadName + ": " + task
                + " prepare " + prepareMillis + " ms, execute " + executeMillis + " ms");
    }
}
