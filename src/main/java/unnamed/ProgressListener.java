package unnamed;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * A download listener that is also told when a task is intercepted.
 */
public interface ProgressListener extends DownloadEventListener {
    /**
     * Gets the info of a task that was intercepted.
     */
    void onIntercept(DownloadInfo info);
}
