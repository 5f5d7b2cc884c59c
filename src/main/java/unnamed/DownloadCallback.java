package unnamed;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Handles a finished download and says whether it should be tried again.
 */
public interface DownloadCallback {
    void onFailed(DownloadInfo info) throws BaseException;
    /**
     * True means the finished download should be tried again.
     */
    boolean shouldRetry(DownloadInfo info);
}
