package unnamed;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.network.HeadResponse;

import org.json.JSONObject;

/**
 * Logs one download request (url, backup url or pinned ip, time taken, network library, result)
 * to the configured NetworkLogger; nothing is logged when none is set.
 */
public class RequestLogger {

    public static void logRequest(HeadResponse response, String url, String backupUrl, long costTime,
                                  String method, int netLib, Exception error, DownloadInfo info) {
        NetworkLogger logger = DownloadComponentManager.getNetworkLogger();
        // With no logger set, no record is built at all.
        if (logger == null) {
            return;
        }
        try {
            JSONObject record = new JSONObject();
            // A null url or backup url leaves its key out, since org.json put with null removes
            // the entry.
            record.put("url", url);
            record.put("backup_url", backupUrl);
            record.put("cost_time", costTime);
            record.put("net_lib", netLib);
            // status_code appears only with a response, error only with an exception.
            if (response != null) {
                record.put("status_code", response.getResponseCode());
            }
            if (error != null) {
                record.put("error", error.toString());
            }
            if (info != null) {
                record.put("download_id", info.getId());
            }
            logger.onRequest(method, record);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
