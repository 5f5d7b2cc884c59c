package unnamed;

/**
 * Decides whether there is room for a download of the necessary size.
 */
public interface DiskSpaceChecker {
    /**
     * Returns whether the space suffices. The callback is told when the check finishes.
     */
    boolean checkSpace(long remainSize, long necessarySize, DiskSpaceLocalCallback callback);
}
