package unnamed;

import android.content.Context;

/**
 * Holds the application context of the downloader, set once by
 * DownloadComponentManager.setAppContext.
 */
public class ContextHelper {

    private static final ContextHelper INSTANCE = new ContextHelper();

    /**
     * volatile, so a context set on one thread is seen by the others.
     */
    private volatile Context context;

    public static ContextHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            // Keeps the application context, so no activity is held. A null argument is ignored
            // and leaves the previous value.
            this.context = context.getApplicationContext();
        }
    }

    public Context getContext() {
        return context;
    }
}
