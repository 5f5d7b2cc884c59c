package unnamed;

/**
 * Told once an asynchronous operation has finished.
 */
public interface CompletionCallback {
    /**
     * Called once the operation is done. No result or error is passed.
     */
    void onComplete();
}
