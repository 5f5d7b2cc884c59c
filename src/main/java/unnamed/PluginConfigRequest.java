/*
 * Fetches the ad-plugin config for a given host version with a GET to the "/api/adPlugin/config"
 * path of the "scenead_core_service" service. The class registers itself as the success listener
 * so that it can both forward the JSON reply to the caller's listener and save its text in
 * DynamicAppIdStore. Failures go straight to the caller's error listener and are not saved.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class PluginConfigRequest extends BaseNetController implements Response.Listener {

  private Response.Listener<JSONObject> callback;
  private final String logTag = getClass().getSimpleName();

  public PluginConfigRequest(Context context) {
    super(context);
  }

  @Override
  protected String getFunName() {
    return "scenead_core_service";
  }


  public void requestConfig(int host_version, Response.Listener<JSONObject> listener,
      Response.ErrorListener errorListener) {
    // Kept in a field because success arrives later through onResponse; a second call replaces the
    // listener for any request still pending.
    this.callback = listener;

    // For host version 12, the URL ends with "/api/adPlugin/config?host=12".
    String reaCfgUrl = getUrl("/api/adPlugin/config") + "?host=" + host_version;

    try {
      requestBuilder()
          .url(reaCfgUrl)
          .json(new JSONObject())
          .success(this)
          .fail(errorListener)
          .method(Request.Method.GET)
          .build().request();
    } catch (Exception e) {
      LogUtils.loge(logTag, e);
      e.printStackTrace();
    }

  }

  public void handleConfig(JSONObject response) {
    // The caller's listener runs before the response is stored.
    if (callback != null) {
      callback.onResponse(response);
    }

    String configJson = "";
    if (response != null) {
      configJson = response.toString();
    }
    // A null response is not saved, so any config stored earlier stays.
    if (!TextUtils.isEmpty(configJson)) {
      DynamicAppIdStore.getInstance(mContext).saveDynamicId(configJson);
    }

  }


  @Override
  public void onResponse(Object o) {
    // The raw listener receives Object; the cast assumes the success value is a JSONObject.
    JSONObject jonsnr = (JSONObject) (o);
    handleConfig(jonsnr);
  }
}
