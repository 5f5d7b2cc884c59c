package unnamed;

/**
 * Told on the main thread how an upload ended: success, or failure with its code (0 when there
 * was no network, 1 when sending threw).
 */
public interface UploadListener {

    /**
     * Called on the main thread, so listeners may touch views directly.
     */
    void onSuccess();

    void onFail(int code);
}
