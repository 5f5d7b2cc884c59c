/*
 * Callback contract for download lifecycle events, from preparation and start through retry,
 * success, pause and cancel, plus a general change notification.
 */
package unnamed;

public interface DownloadListener {
    void onPrepare();
    void onStart(TokenSource tokenSource, DownloadSettings downloadSettings);
    void onDownloadStart(DownloadTask downloadTask);
    void onDownloadRetry(DownloadTask downloadTask, int i);
    void onDownloadSuccess(DownloadTask downloadTask);
    void onDownloadPaused(DownloadTask downloadTask, int i);
    void onDownloadCanceled(DownloadTask downloadTask);
    /** Told by the downloader's DownloadDispatcher when its state changes. */
    void onChanged();
}
