package unnamed;

import org.json.JSONObject;

/**
 * Told about an uncaught crash, with the crash described as JSON.
 */
public interface CrashCallback {

    /**
     * Called on the crashing thread, before the previous handler gets the crash.
     */
    void onCrash(JSONObject jsonObject);
}
