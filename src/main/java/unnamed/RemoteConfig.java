package unnamed;

import org.json.JSONObject;

/**
 * Supplies the downloader's remote settings as one JSON object.
 */
public interface RemoteConfig {
    /**
     * The whole settings object at once; callers read their keys from it.
     */
    JSONObject getConfig();
}
