/*
 * Wraps a cached ad loader together with the moment it was wrapped, giving the cache pool its sort
 * order and its expiry test. Entries sort by the loader's priority value, then weight, both
 * ascending. A hash comparison is the last tie-break, so distinct loaders of equal rank can sit
 * side by side in a sorted set.
 */
package unnamed;

import android.os.SystemClock;

public class CacheEntry implements Comparable {

    public final com.obraren.sceneadsdk.adcore.ad.loader.AdLoader loader;

    /**
     * Taken from SystemClock.elapsedRealtime, which keeps counting through deep sleep and ignores
     * wall-clock changes.
     */
    private final long cachedAtMillis;

    @Override
    public int compareTo(Object entry) {
        CacheEntry entry1 = (CacheEntry) entry;
        return compareWith(entry1);
    }

    private CacheEntry(com.obraren.sceneadsdk.adcore.ad.loader.AdLoader loader, long cachedAtMillis) {
        this.loader = loader;
        this.cachedAtMillis = cachedAtMillis;
    }

    public int compareWith(CacheEntry entry) {
        com.obraren.sceneadsdk.adcore.ad.loader.AdLoader first = this.loader;
        com.obraren.sceneadsdk.adcore.ad.loader.AdLoader second = entry.loader;
        if (first == second) {
            // 指向同一个对象
            return 0;
        }

        // 级别低的排在前面
        if (first.getPriorityS() < second.getPriorityS()) {
            return -1;
        } else if (first.getPriorityS() > second.getPriorityS()) {
            return 1;
        }

        // 级别相同时，权重低的排在前面
        if (first.getWeightL() < second.getWeightL()) {
            return -1;
        } else if (first.getWeightL() > second.getWeightL()) {
            return 1;
        } else {
            // hash比较无所谓，这里为了保证缓存池里面的TreeSet不将当前元素覆盖掉
            return Integer.compare(first.hashCode(), second.hashCode());
        }
    }

    public static CacheEntry of(com.obraren.sceneadsdk.adcore.ad.loader.AdLoader loader) {
        return new CacheEntry(loader, SystemClock.elapsedRealtime());
    }

    @Override
    public String toString() {
        return "{level=" + loader.getPriorityS() + "，index=" + loader.getWeightL() + "，positionId=" + loader.getPositionId() + "，adSource=" + loader.getSource().getSourceType() + "}";
    }

    public boolean isExpired() {
        // The expiry time is in minutes: 30 gives 1,800,000 ms, and 0 makes the entry expired at
        // once.
        return (SystemClock.elapsedRealtime() - cachedAtMillis) >= (loader.getCacheExpireTime() * 60L * 1000L);
    }

}
