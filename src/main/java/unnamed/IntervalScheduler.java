package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler the banner dialog's check timer counts on.
 */
public final class IntervalScheduler {
    private IntervalScheduler() {
    }

    public static Scheduler get() {
        // The computation pool is not the main thread, so timer ticks never run on it.
        return Schedulers.computation();
    }
}
