/*
 * Posts a notification with the given content and id for a download task.
 */
package unnamed;

import android.content.Context;

public interface NotificationSender {
    void sendNotification(Context context, TokenSource t, DownloadSettings s, TaskInfo2 ti, String content, int notifyId);
}
