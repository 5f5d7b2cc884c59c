package unnamed;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Told of a failed request of a task, with the HTTP response code.
 */
public interface LegacyErrorCallback {
    /**
     * The exception and the HTTP status arrive together, and info identifies the task.
     */
    void onFailure(DownloadInfo info, BaseException e, int responseCode);
}
