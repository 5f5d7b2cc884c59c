/*
 * Declares a generic key-value cache with lookup by key and a put that returns a boolean.
 */
package unnamed;

public interface KeyValueCache<K, V> {
    V get(K key);

    boolean put(K key, V value);
}
