package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's general Rx scheduler: work that is neither an API call nor an upload runs here.
 */
public class SchedulerSource {

    /**
     * Built once when the class loads, sized from the processor count.
     */
    private static final Scheduler SCHEDULER = Schedulers.from(ThreadFactories.create("app-rx-thread", Runtime.getRuntime().availableProcessors()));

    public static Scheduler get() {
        return SCHEDULER;
    }
}
