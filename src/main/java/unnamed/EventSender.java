/*
 * Sends an event for a download task from a context, either plain or with an event name and a
 * parameter string.
 */
package unnamed;

import android.content.Context;

public interface EventSender {
    void sendEvent(Context context, TokenSource t, DownloadSettings s, TaskInfo2 ti);
    void sendEventWithParams(Context context, TokenSource t, DownloadSettings s, TaskInfo2 ti, String eventName, String params);
}
