package unnamed;

import com.ss.android.socialbase.downloader.model.DownloadItem;

/**
 * Told when a download starts and ends in a given service.
 */
public interface DownloadStatusListener {
    /**
     * service names the service running the item, in both calls.
     */
    void onStart(DownloadItem item, int service);

    void onEnd(DownloadItem item, int service);
}
