/*
 * Persists a JSON object as a string under SUPER_PROPERTIES in the shared preferences file,
 * converting it back on every read.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperPropertiesStore {
    private final SharedPrefs store;

    public SuperPropertiesStore() {
        this.store = new SharedPrefs(SceneAdSdk.getApplication(), "SENSORS_DATA_CONST");
    }

    public JSONObject getSuperProperties() {
        String superProperties = store.getString("SUPER_PROPERTIES");
        JSONObject superPropertiesJson = null;
        // A missing or empty value yields a new empty object. Text that fails to parse is logged
        // and null is returned, so callers must handle null.
        if (TextUtils.isEmpty(superProperties)) {
            superPropertiesJson = new JSONObject();
        } else {
            try {
                superPropertiesJson = new JSONObject(superProperties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return superPropertiesJson;
    }

    public void setSuperProperties(JSONObject superProperties) {
        store.saveString("SUPER_PROPERTIES", superProperties.toString());
    }
}
