/*
 * Persists a first-day string in the "SENSORS_DATA_CONST" preferences file, which the other stores
 * here also use under different keys.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class FirstDayStore {
    private final SharedPrefs store;

    public FirstDayStore() {
        store = new SharedPrefs(SceneAdSdk.getApplication(), "SENSORS_DATA_CONST");
    }

    public String getFirstDay() {
        return store.getString("KEY_FIRST_DAY");
    }

    public void setFirstDay(String firstDay) {
        store.saveString("KEY_FIRST_DAY", firstDay);
    }
}
