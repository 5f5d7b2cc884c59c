/*
 * Contract for a download's byte progress, segment checks, and pause, resume, paused and canceled
 * state.
 */
package unnamed;

public interface DownloadControl {
    long getDownloadedBytes();
    void setDownloadedBytes(long bytes);
    boolean checkSegment(int segmentCount, String url, boolean repaired, long offset);
    void pause();
    boolean isPaused();
    boolean isCanceled();
    void resume();
}
