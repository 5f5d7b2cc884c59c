/*
 * Sends HTTP calls for the commerce attribution service through the base network controller. The
 * nature-channel check and the attribution prediction POST a JSON body holding the device's web
 * and HTTP user agents, and hand the server reply to the caller's listeners. The three report
 * calls instead build a GET URL whose query carries the reported value, a device ID and the
 * product ID, and they only log the outcome. Every URL comes from getUrl, which joins the current
 * host, the service name from getFunName and the endpoint path.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetUrlHelper;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 商回API
 */
public class CommerceAttributionRequest extends BaseNetController {


    /**
     * The three report calls read mContext, held by the base class, when they fall back to the
     * Android ID.
     */
    public CommerceAttributionRequest(Context context) {
        super(context);
    }

    /**
     * 判断是否是自然量
     */
    public void checkNatureChannel(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        String url = getUrl("/api/callback/isNatureChannel");
        try {
            JSONObject jsonParam = new JSONObject();
            String uaWeb = Machine.getUserAgentWeb();
            String uaHttp = Machine.getUserAgentHttp();
            // Each user agent is added only when non-empty, so with both empty the body is just
            // {}. Values are form-encoded first, so "Mozilla/5.0 (Linux)" is sent as
            // "Mozilla%2F5.0+%28Linux%29".
            if(!TextUtils.isEmpty(uaWeb)){
                jsonParam.put("uaWeb", URLEncoder.encode(uaWeb));
            }
            if(!TextUtils.isEmpty(uaHttp)){
                jsonParam.put("uaHttp", URLEncoder.encode(uaHttp));
            }
            // The caller's listeners receive the server reply or the Volley error directly; this
            // class adds no handling of its own.
            requestBuilder().url(url)
                    .json(jsonParam)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // An exception thrown before the request is queued, such as a JSONException, is only
            // printed, so neither listener is called and the caller gets no answer.
            e.printStackTrace();
        }
    }

    /**
     * 请求归因预测
     */
    public void predictAttribution(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Builds the same user-agent body as checkNatureChannel; only the endpoint path differs.
        String url = getUrl("/api/predictAttribution");
        try {
            JSONObject jsonParam = new JSONObject();
            String uaWeb = Machine.getUserAgentWeb();
            String uaHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(uaWeb)) {
                jsonParam.put("uaWeb", URLEncoder.encode(uaWeb));
            }
            if (!TextUtils.isEmpty(uaHttp)) {
                jsonParam.put("uaHttp", URLEncoder.encode(uaHttp));
            }

            requestBuilder()
                    .url(url)
                    .json(jsonParam)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用行为回传接口
     */
    public void reportCommonBehavior(int callbackType, int code, String value) {
        String url = getUrl("/outer/commonBehavior");

        try {
            // If getService returns null, the NullPointerException on the next line is caught
            // below and no request is sent.
            IModuleSceneAdService iModuleSceneAdService = ServiceManager.getService(IModuleSceneAdService.class);
            String deviceId = iModuleSceneAdService.getMidInfoDeviceId();
            // Falls back to the Android ID when the module has no device ID, so deviceId is empty
            // only if both sources are.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Machine.getAndroidId(mContext);
            }

            // Uri.Builder percent-encodes each value and keeps the order shown. For example,
            // callbackType 3, code 7 and value "a b" give
            // ...?callbackType=3&code=7&deviceId=<id>&prdId=<prd>&value=a%20b.
            url = Uri.parse(url).buildUpon()
                    .appendQueryParameter("callbackType", String.valueOf(callbackType))
                    .appendQueryParameter("code", String.valueOf(code))
                    .appendQueryParameter("deviceId", deviceId)
                    .appendQueryParameter("prdId", iModuleSceneAdService.getPrdId())
                    .appendQueryParameter("value", value)
                    .build()
                    .toString();


            // An empty JSON object is passed with the GET; all reported data travels in the query
            // string.
            JSONObject jsonParam = new JSONObject();

            // Fire-and-forget: the outcome goes only to the two static logging helpers below, and
            // nothing reaches the caller.
            requestBuilder()
                    .url(url)
                    .json(jsonParam)
                    .success(response -> onCommonBehaviorSuccess(response))
                    .fail(error -> onCommonBehaviorError(error))
                    .method(Request.Method.GET)
                    .build()
                    .request();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void onCommonBehaviorSuccess(JSONObject result) {
        LogUtils.logd("xmscenesdk_net_common_behavior", "通用行为回传调用成功");
    }

    private static void onCommonBehaviorError(VolleyError error) {
        // getMessage may return null, in which case the logged text ends in "null".
        LogUtils.logd("xmscenesdk_net_common_behavior", "通用行为回传失败" + error.getMessage());

    }

    /**
     * 自定义归因回传
     */
    public void reportBehavior(String behavior) {
        String url = getUrl("/outer/behavior");
        try {
            IModuleSceneAdService iModuleSceneAdService = ServiceManager.getService(IModuleSceneAdService.class);
            String deviceId = iModuleSceneAdService.getMidInfoDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Machine.getAndroidId(mContext);
            }

            // Uses the same device-ID fallback and query building as reportCommonBehavior, with
            // behavior as the only reported value.
            url = Uri.parse(url).buildUpon().appendQueryParameter("behavior", behavior)
                    .appendQueryParameter("deviceId", deviceId)
                    .appendQueryParameter("prdId", iModuleSceneAdService.getPrdId())
                    .build().toString();
            JSONObject jsonParam = new JSONObject();

            // Success and failure are only logged under the xmscenesdk_net_behavior tag. The
            // private onCallbackSuccess helper exists only inside this anonymous listener.
            requestBuilder()
                    .url(url)
                    .json(jsonParam)
                    .success(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            onCallbackSuccess(response);
                        }

                        private void onCallbackSuccess(JSONObject response) {
                            LogUtils.logd("xmscenesdk_net_behavior", "自定义归因回传调用成功");
                        }

                    })
                    .fail(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LogUtils.logd("xmscenesdk_net_behavior", "自定义归因回传失败" + error.getMessage());
                        }
                    })
                    .method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关卡回传
     */
    public void reportLevelCallback(int level) {
        String url = getUrl("/outer/levelCallback");
        try {
            IModuleSceneAdService iModuleSceneAdService = ServiceManager.getService(IModuleSceneAdService.class);
            String deviceId = iModuleSceneAdService.getMidInfoDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Machine.getAndroidId(mContext);
            }

            // level is written in decimal, so 12 becomes level=12, ahead of deviceId and prdId.
            url = Uri.parse(url).buildUpon().appendQueryParameter("level", String.valueOf(level))
                    .appendQueryParameter("deviceId", deviceId)
                    .appendQueryParameter("prdId", iModuleSceneAdService.getPrdId())
                    .build().toString();
            JSONObject jsonParam = new JSONObject();

            requestBuilder()
                    .url(url)
                    .json(jsonParam)
                    .success(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            onCallbackSuccess(response);
                        }

                        private void onCallbackSuccess(JSONObject response) {
                            LogUtils.logd("xmscenesdk_net_behavior", "关卡回传调用成功");
                        }

                    })
                    .fail(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LogUtils.logd("xmscenesdk_net_behavior", "关卡回传失败 : " + error.getMessage());
                        }
                    })
                    .method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected String getUrl(String path) {
        // The host is read on every call, so a host change in NetUrlHelper applies to the next
        // request built here.
        String apiHost = NetUrlHelper.getHost();
        return NetUrlHelper.buildUrl(apiHost, getFunName(), path);
    }

    @Override
    protected String getFunName() {
        // This service name is passed to NetUrlHelper.buildUrl with the host and path; changing it
        // changes the URL of every endpoint in this class.
        return "commerce_attribution_service";
    }
}
