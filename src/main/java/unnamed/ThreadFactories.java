package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fixed thread pools whose threads carry a name, so they can be told apart in dumps.
 */
public class ThreadFactories {

    /**
     * A pool of {@code size} threads named "name-1", "name-2", ...
     */
    public static ExecutorService create(final String name, int size) {
        return Executors.newFixedThreadPool(size, new ThreadFactory() {

            // Starts at 1 and is atomic, because the pool may create threads while several tasks
            // are being submitted.
            private final AtomicInteger counter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, name + "-" + counter.getAndIncrement());
            }
        });
    }

    /**
     * A pool with one thread per CPU core, named "default-thread-n".
     */
    public static ExecutorService createDefault() {
        // The size follows availableProcessors at call time. For example, an 8-core device gets 8
        // threads.
        return create("default-thread", Runtime.getRuntime().availableProcessors());
    }
}
