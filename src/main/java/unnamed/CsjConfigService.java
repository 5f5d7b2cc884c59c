/*
 * Fetches the 'csj' SDK configuration with a GET to NetUrls.getBaseUrl() plus configPath. The JSON
 * reply is mapped onto ConfigData with fastjson and handed to the caller's RequestCallback through
 * NetCallbacks. On a Volley failure, only the error message is passed on. One shared instance is
 * kept per process, and it holds the application context rather than the context that was passed
 * in.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData;
import com.obraren.sceneadsdk.base.net.NetCallbacks;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrls;
import com.obraren.sceneadsdk.base.net.RequestCallback;

import org.json.JSONObject;

/**
 * 获取穿山甲SDK配置
 */
public class CsjConfigService {

    /**
     * Appended straight to the base URL, so it relies on the base URL ending with a separator.
     */
    private static final String configPath = "scenead_config_service/api/sdkConfig/csj";

    private static volatile CsjConfigService instance;
    private final Context appContext;

    private CsjConfigService(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field. Only the first caller's context is used;
     * contexts passed on later calls are ignored.
     */
    public static CsjConfigService getInstance(Context context) {
        if (instance == null) {
            synchronized (CsjConfigService.class) {
                if (instance == null) {
                    instance = new CsjConfigService(context);
                }
            }
        }
        return instance;
    }

    public void fetchConfig(final RequestCallback<ConfigData> callback) {
        String url = NetUrls.getBaseUrl() + configPath;
        NetRequest.builder(appContext).url(url)
                .success(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        parseResponse(jsonObject);
                    }

                    public void parseResponse(JSONObject jsonObject) {
                        // The reply is turned back into a string so that fastjson can map it onto
                        // ConfigData.
                        ConfigData configData = JSON.parseObject(jsonObject.toString(), ConfigData.class);
                        NetCallbacks.success(callback, configData);
                    }
                }).fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetCallbacks.fail(callback, error.getMessage());
                    }
                }).method(Request.Method.GET)
                .build()
                .request();
    }
}
