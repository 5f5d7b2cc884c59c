package com.ss.android.socialbase.downloader.ipc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map in access order holding at most maxSize entries; the least recently used one is dropped.
 */
public class LruCache<K, V> extends LinkedHashMap<K, V> {

    private final int maxSize;

    public LruCache(int initialCapacity, int maxSize) {
        // The third argument, true, selects access order, so get() also moves an entry to the
        // youngest end.
        super(initialCapacity, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // This is checked after each put: with maxSize 2, a third put drops the least recently
        // used entry.
        return size() > maxSize;
    }
}
