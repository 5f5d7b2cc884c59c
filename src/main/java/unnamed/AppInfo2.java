/*
 * Holds one app's package name, display name, version and a state string, and turns part of it
 * into JSON; state starts as "download_need" until setState replaces it.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo2 {

    private String packName;

    private String appName;

    private String appVersion;

    private String state = "download_need";

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Only packName and state are written, so appName and appVersion never reach the JSON.
     * Android's JSONObject drops the key when the value is null, so a null packName leaves no
     * packName entry. On JSONException the error is logged and the partly filled object is still
     * returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packName", packName);
            jsonObject.put("state", state);
        } catch (JSONException e) {
            LogUtils.loge("AppInfo", e);
        }
        return jsonObject;
    }
}
