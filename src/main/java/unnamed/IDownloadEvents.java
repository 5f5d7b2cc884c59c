package unnamed;

/**
 * Told when restoring the stored downloads starts (onPreload) and when it has finished
 * (onRelease).
 */
public interface IDownloadEvents {
    /**
     * onPreload comes before the restore and onRelease after it.
     */
    void onPreload();

    void onRelease();
}
