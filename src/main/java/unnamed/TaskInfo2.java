/*
 * Describes a download task: its URL, file name, save path, md5, mime type, cache key, title,
 * description, tag, flags, retry count and JSON data. Only progress and status have setters.
 */
package unnamed;

import org.json.JSONObject;

public interface TaskInfo2 {
    JSONObject getExtraJson();
    String getMimeType();
    String getCacheKey();
    String getErrorMessage();
    String getTitle();
    void setProgress(int progress);
    void setStatus(String status);
    Object getTag();

    String getDescription();
    int getRetryCount();

    String getUrl();

    boolean isResumable();

    boolean isFinished();

    JSONObject getResponseJson();


    String getFileName();
    String getSavePath();
    String getMd5();
}
