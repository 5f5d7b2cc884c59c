package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler the banner dialog's checks run on: the main thread, where its pages start.
 */
public final class CallbackScheduler {
    private CallbackScheduler() {
    }

    /**
     * Work observed on this scheduler runs on the Android main thread.
     */
    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
