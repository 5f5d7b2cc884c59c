package unnamed;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * A download listener that also receives the generic download event (code 11).
 */
public interface DownloadInfoListener extends DownloadEventListener {
    /**
     * Called for the generic event, code 11, besides the inherited callbacks.
     */
    void onDownloadEvent(DownloadInfo info);
}
