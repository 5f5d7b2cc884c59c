/*
 * A lazily created singleton that maps string keys to Counter objects. Each of start, stop, record
 * and increment looks up the counter for a key, creating it on the first use of that key, and
 * forwards the call to it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称管理计数器的单例
 */
public final class MetricsRegistry {
    /**
     * The map is only accessed through getCounter, which is synchronized, so concurrent
     * callers always get a single counter for the same name.
     */
    private volatile Map<String, Counter> counters = new HashMap<>();

    private static MetricsRegistry cache = null;

    private MetricsRegistry() {
    }

    public static MetricsRegistry getInstance() {
        // The unlocked check avoids taking the lock on later calls, and createInstance repeats the
        // check under the class lock so two first callers still build one instance.
        if (cache == null) {
            createInstance();
        }
        return cache;
    }

    // 不存在时创建
    private synchronized Counter getCounter(String name) {
        if (!counters.containsKey(name)) {
            Counter counter = new Counter();
            counters.put(name, counter);
        }
        return counters.get(name);
    }

    private static synchronized void createInstance() {
        if (cache == null) {
            cache = new MetricsRegistry();
        }
    }

    /**
     * Returns the counter so the caller can keep using it after starting it.
     */
    public Counter start(String key, long timestamp) {

        Counter counter = getCounter(key);
        counter.start(timestamp);
        return counter;
    }

    public void stop(String key) {
        Counter counter = getCounter(key);
        counter.stop();
    }

    public void record(String key, long timestamp) {
        Counter counter = getCounter(key);
        counter.record(timestamp);
    }

    public void increment(String key, long timestamp) {
        Counter counter = getCounter(key);
        counter.increment(timestamp);
    }

}
