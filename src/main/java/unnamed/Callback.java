package unnamed;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Told of a task's events, each with a code and two strings.
 */
public interface Callback {
    /**
     * code identifies the event; info is the task's download record.
     */
    void onEvent(int code, DownloadInfo info, String url, String label);

    boolean intercept(boolean backup);

    String getName();
}
