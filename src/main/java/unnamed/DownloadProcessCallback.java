package unnamed;

/**
 * Told of the state changes the download dispatcher passes to the other process's handler.
 */
public interface DownloadProcessCallback {
    /**
     * Gets the progress value together with the id of its task.
     */
    void onProgress(int progress, int taskId);
}
