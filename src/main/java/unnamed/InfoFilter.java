package unnamed;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Decides whether a task may start, resume or retry.
 */
public interface InfoFilter {
    /**
     * Start, resume and retry are each asked separately, through their own method.
     */
    boolean filter(DownloadInfo info);

    boolean filterOnResume(DownloadInfo info);

    boolean filterOnRetry(DownloadInfo info);
}
