package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Named thread factory.
 */
public class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger counter = new AtomicInteger();
    private final String namePrefix;
    private final boolean daemon;

    public NamedThreadFactory(String name, boolean isDaemon) {
        namePrefix = name;
        daemon = isDaemon;
    }

    public NamedThreadFactory(String name) {
        this(name, false);
    }

    /**
     * Names threads prefix-1, prefix-2, and so on.
     */
    @Override
    public Thread newThread(Runnable r) {
        int index = counter.incrementAndGet();
        String threadName = namePrefix + "-" + index;
        Thread thread = new Thread(r, threadName);
        // A new Thread inherits daemon status and priority from its creator, so non-daemon
        // factories reset both. With daemon true, the inherited values are kept.
        if (!daemon) {
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
        }
        return thread;
    }
}
