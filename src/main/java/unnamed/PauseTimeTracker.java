/*
 * Remembers the last pause time both in memory and in the shared preferences file. It reloads the
 * stored value when the in-memory one is more than 30 seconds older than now.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class PauseTimeTracker {

    private static final int TIMEOUT_MS = 30 * 1000;
    private final SharedPrefs store;
    private long pausedTime = 0;

    public PauseTimeTracker() {
        store = new SharedPrefs(SceneAdSdk.getApplication(), "SENSORS_DATA_CONST");
    }

    public void setPausedTime(long pausedTime) {
        store.saveLong("app_paused_time", pausedTime);
        this.pausedTime = pausedTime;
    }

    public long getPausedTime() {
        // pausedTime starts at 0, so the first read on a new instance always goes to storage.
        if (System.currentTimeMillis() - pausedTime > TIMEOUT_MS) {
            pausedTime = store.getLong("app_paused_time");
        }
        return pausedTime;
    }

    public long getTimeoutMillis() {
        return TIMEOUT_MS;
    }
}
