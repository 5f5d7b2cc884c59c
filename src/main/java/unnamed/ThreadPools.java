/*
 * Holds the RxJava schedulers used across the program. Each is built once when the class is first
 * loaded and then reused for the program's lifetime.
 */
package unnamed;

public class ThreadPools {

    public static final io.reactivex.Scheduler scheduler = SchedulerSource.get();
    /**
     * Schedulers.from wraps the executor built by ThreadFactories, so its threads carry the name
     * given here.
     */
    public static final io.reactivex.Scheduler apiExecutor = io.reactivex.schedulers.Schedulers.from(ThreadFactories.create("retrofit-api-thread", 4));
    public static final io.reactivex.Scheduler defaultExecutor = io.reactivex.schedulers.Schedulers.from(ThreadFactories.createDefault());
    public static final io.reactivex.Scheduler uploadExecutor = io.reactivex.schedulers.Schedulers.from(ThreadFactories.create("retrofit-upload-thread", 4));

}
