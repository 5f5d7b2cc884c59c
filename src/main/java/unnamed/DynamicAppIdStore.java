/*
 * Lazily created singleton that stores one JSON string, the config response saved by
 * PluginConfigRequest, under a fixed key in the "scenesdkother" preference store and reads it
 * back.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class DynamicAppIdStore {
  public static final String encodedKey = "PRIVATE_KEY_PLACEHOLDER";

  private static DynamicAppIdStore instance;

  private SharedPrefs prefs;

  public static DynamicAppIdStore getInstance(Context context) {
    // The context from the first call builds the single SharedPrefs; contexts passed later are
    // ignored.
    if (instance == null) {
      instance = new DynamicAppIdStore(context);
    }
    return instance;
  }

  private DynamicAppIdStore(Context context) {

    this.prefs = new SharedPrefs(context, "scenesdkother");
  }

  public void saveDynamicId(String json) {
    LogUtils.logi(null, "update dynamic appid " + json);
    // Overwrites any earlier JSON, so getDynamicId returns only the latest save.
    prefs.saveString("key_dynamic_id_json", json);
  }

  public String getDynamicId() {
    return prefs.getString("key_dynamic_id_json");
  }
}
