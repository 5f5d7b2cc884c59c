package unnamed;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;

import org.json.JSONObject;

/**
 * Reads typed values from the downloader's remote settings; reload picks up a new config.
 */
public class SettingsManager {

    private static final SettingsManager INSTANCE = new SettingsManager();

    /**
     * Volatile, so a reload on one thread is seen by getters on other threads.
     */
    private volatile JSONObject settings;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public static void reload() {
        INSTANCE.settings = DownloadComponentManager.getRemoteConfigJson();
    }

    public int getInt(String key, int defaultValue) {
        JSONObject json = settings;
        // The config is fetched on first use when reload has not run yet.
        if (json == null) {
            json = DownloadComponentManager.getRemoteConfigJson();
            settings = json;
        }
        // A missing or non-numeric key yields defaultValue.
        return json.optInt(key, defaultValue);
    }
}
