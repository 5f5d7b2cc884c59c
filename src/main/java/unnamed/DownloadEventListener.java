package unnamed;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Receives the life-cycle events of a download task, delivered by CallbackDispatcher.
 */
public interface DownloadEventListener {
    /**
     * Every callback gets the task's DownloadInfo; the retry and failure callbacks also get the
     * BaseException behind them.
     */
    void onPrepare(DownloadInfo info);
    void onStart(DownloadInfo info);
    void onFirstStart(DownloadInfo info);
    void onProgress(DownloadInfo info);
    void onPause(DownloadInfo info);
    void onRetry(DownloadInfo info, BaseException e);
    void onRetryDelay(DownloadInfo info, BaseException e);
    void onFailed(DownloadInfo info, BaseException e);
    void onCanceled(DownloadInfo info);
    void onSuccess(DownloadInfo info);
    void onFirstSuccess(DownloadInfo info);
}
