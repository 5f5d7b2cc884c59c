package unnamed;

/**
 * Told when a disk-space check has finished.
 */
public interface DiskSpaceLocalCallback {
    /**
     * Called once the disk-space check has finished.
     */
    void onComplete();
}
