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
        // A new Thread inherits daemon status and priority from its creator, so the daemon
        // flag is always applied and non-daemon factories also reset priority. With daemon
        // true, the inherited priority is kept.
        if (thread.isDaemon() != daemon) {
            thread.setDaemon(daemon);
        }
        if (!daemon) {
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
        }
        return thread;
    }
}
