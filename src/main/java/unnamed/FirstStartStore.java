/*
 * Keeps a first-start flag in the shared "SENSORS_DATA_CONST" preferences file; the flag reads as
 * true until a value has been saved with setFirstStart.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class FirstStartStore {

    private final SharedPrefs store;

    public FirstStartStore() {
        this.store = new SharedPrefs(SceneAdSdk.getApplication(), "SENSORS_DATA_CONST");
    }

    public boolean isFirstStart() {
        return store.getBooleanOrDefault("KEY_FIRST_START", true);
    }

    public void setFirstStart(boolean isFirstStart) {
        this.store.saveBoolean("KEY_FIRST_START", isFirstStart);
    }
}
