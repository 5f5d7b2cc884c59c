package unnamed;

import android.content.Context;

import com.bytedance.tea.crash.CrashInfo;

/**
 * Holds the app context and the app's crash info for the crash module (CrashGlobals.init).
 */
public final class CrashReporter {
    private final Context context;
    private final CrashInfo info;

    /**
     * Only stores both values. Nothing is read or checked here.
     */
    public CrashReporter(Context context, CrashInfo info) {
        this.context = context;
        this.info = info;
    }
}
