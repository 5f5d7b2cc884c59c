package unnamed;

import org.json.JSONObject;

/**
 * Receives one record per logged download request.
 */
public interface NetworkLogger {
    /**
     * The record holds url, backup_url, cost_time, net_lib and, when known, status_code, error and
     * download_id.
     */
    void onRequest(String method, JSONObject record);
}
