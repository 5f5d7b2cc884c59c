/*
 * Builds CdnConfig objects from JSON: fromJson copies the url, cdn and urlPattern strings, and
 * listFromJson applies it to each entry of an array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CdnConfig {

  public String url;

  public String cdn;

  public String urlPattern;

  /**
   * A missing key leaves the field as an empty string rather than null.
   */
  public static CdnConfig fromJson(JSONObject jo) {
    CdnConfig config = new CdnConfig();
    config.url = jo.optString("url");
    config.cdn = jo.optString("cdn");
    config.urlPattern = jo.optString("urlPattern");
    return config;
  }

  public static List<CdnConfig> listFromJson(JSONArray array) {
    List<CdnConfig> cdnConfigs = new ArrayList<>();
    for (int i = 0, len = array.length(); i < len; ++i) {
      JSONObject jo = array.optJSONObject(i);
      // Entries that are not JSON objects are skipped, so the list can be shorter than the array.
      if (jo != null) {
        cdnConfigs.add(CdnConfig.fromJson(jo));
      }
    }
    return cdnConfigs;
  }
}
