package unnamed;

/**
 * A task waiting in a queue, wrapped with the time it was queued. MonitoringThreadPool follows
 * the wrapped task when it describes what ran.
 */
public class QueuedTaskWrapper implements Runnable {

    final Runnable task;
    final long queuedAt;

    public QueuedTaskWrapper(Runnable task) {
        this.task = task;
        // Wall-clock time at wrapping, so the time spent queued is the start time minus this.
        this.queuedAt = System.currentTimeMillis();
    }

    @Override
    public void run() {
        task.run();
    }
}
