package unnamed;

/**
 * One named metric of MetricsRegistry: a running timer, a count and the last recorded time.
 */
public final class Counter {
    private long startTime;
    private long duration;
    private long lastTimestamp;
    private long count;

    public synchronized void start(long timestamp) {
        startTime = timestamp;
    }

    public synchronized void stop() {
        // startTime 0 means not running, so stop() without start() adds nothing. Timestamps given
        // to start() must be in currentTimeMillis for the difference to hold.
        if (startTime > 0) {
            duration += System.currentTimeMillis() - startTime;
            startTime = 0;
        }
    }

    public synchronized void record(long timestamp) {
        lastTimestamp = timestamp;
    }

    public synchronized void increment(long timestamp) {
        count++;
        lastTimestamp = timestamp;
    }
}
