/*
 * Implements each DownloadListener callback as an empty method. An instance can be registered
 * wherever a listener is required, or subclassed to override only the events of interest.
 */
package unnamed;

public class NoOpDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart(DownloadTask task) {
    }

    @Override
    public void onDownloadRetry(DownloadTask task, int retryCount) {
    }

    @Override
    public void onDownloadSuccess(DownloadTask task) {
    }

    @Override
    public void onDownloadPaused(DownloadTask task, int i) {
    }

    @Override
    public void onDownloadCanceled(DownloadTask task) {
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onStart(TokenSource task, DownloadSettings settings) {
    }

    @Override
    public void onChanged() {
    }
}
