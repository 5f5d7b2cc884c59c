package unnamed;

import android.content.Context;

/**
 * Sends stored crash files; created lazily by CrashGlobals with the app context.
 */
public final class CrashUploader {
    private final Context context;

    /**
     * The context is kept exactly as passed.
     */
    public CrashUploader(Context context) {
        this.context = context;
    }
}
