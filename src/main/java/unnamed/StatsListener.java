package unnamed;

import org.json.JSONObject;

/**
 * Receives the downloader's events and errors, each with a type, a tag and its parameters.
 */
public interface StatsListener {
    void onEvent(int type, String tag, JSONObject params);

    /**
     * Errors arrive through their own method, separate from events, with the same type and tag
     * scheme.
     */
    void onError(int type, String tag, JSONObject err);
}
