package unnamed;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTaskHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a task's start and its errors to the downloader's stats listener, with the values the
 * task's own JsonSerializable adds.
 */
public class DownloadMonitor {

    private static final String TAG = "download_monitor";

    /**
     * A null holder sends nothing; otherwise its header provider adds the extra values.
     */
    public static void monitorTask(DownloadTaskHolder holder, BaseException e, int code) {
        if (holder != null) {
            monitorError(holder.getHeaderProvider(), holder.getDownloadInfo(), e, code);
        }
    }

    /**
     * Without an exception the report is an event, with one an error.
     */
    public static void monitorError(JsonSerializable monitor, DownloadInfo info, BaseException e, int code) {
        JSONObject json = new JSONObject();
        // A failing put only skips the remaining fields; the report is still sent with what was
        // added.
        try {
            if (info != null) {
                json.put("id", info.getId());
                json.put("url", info.getUrl());
                json.put("name", info.getName());
                json.put("status", info.getStatus());
            }
            if (e != null) {
                json.put("error_code", e.getErrorCode());
                json.put("error_msg", e.getMessage());
            }
        } catch (JSONException ignored) {
        }
        // Outside the try, so the task's values are added even when a standard field failed.
        if (monitor != null) {
            monitor.fillJson(json);
        }
        // The same code goes to onEvent or onError, decided only by whether an exception was
        // given.
        if (e == null) {
            DownloadComponentManager.getStatsListener().onEvent(code, TAG, json);
        } else {
            DownloadComponentManager.getStatsListener().onError(code, TAG, json);
        }
    }
}
