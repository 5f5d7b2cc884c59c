/*
 * Extends DownloadListener with a progress callback that carries the library's DownloadInfo.
 */
package unnamed;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadProgressListener extends DownloadListener {
    void onProgress(DownloadInfo downloadInfo);
}
