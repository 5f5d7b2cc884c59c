package unnamed;

/**
 * Told of a pair of ints.
 */
public interface PairCallback {
    /**
     * Called with a key and its value, both as plain ints.
     */
    void onCallback(int key, int value);
}
