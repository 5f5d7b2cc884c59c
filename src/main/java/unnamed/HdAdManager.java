/*
 * Process-wide entry point for interactive ads that fetches and validates an ad's configuration
 * and reports clicks. requestConfig sends the request through HdAdConfigRequest, checks the
 * returned rule object and posts either onSuccess with a new HdAdData or onFail to the UI thread.
 * It does not call onStart or onFinish. reportClick sends a GET whose outcome is only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.obraren.sceneadsdk.base.net.NetRequestQueue;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class HdAdManager {

    private static final String TAG = "HdAdManager";

    // 配置请求
    private final HdAdConfigRequest configRequest;

    /**
     * Application context, so the singleton never holds the possibly short-lived context passed to
     * getInstance.
     */
    private Context appContext;

    private HdAdManager(Context context) {
        this.appContext = context.getApplicationContext();
        configRequest = new HdAdConfigRequest(this.appContext);
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile HdAdManager instance;

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static HdAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdManager.class) {
                if (instance == null) {
                    instance = new HdAdManager(context);
                }
            }
        }
        return instance;
    }

    // 请求互动广告配置，结果在主线程回调
    public void requestConfig(String adId, HdAdCallback callback) {
        configRequest.requestConfig(adId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                HdAdBean bean = JSON.parseObject(response.optString("adInteractRuleDto"), HdAdBean.class);
                if (bean == null) {
                    notifyError(callback, "返回互动广告的数据是 null");
                    return;
                }
                // A bean without a jump protocol counts as a failure, so every successful result
                // carries a non-empty protocol.
                if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                    notifyError(callback, "返回互动广告的跳转协议是 null");
                    return;
                }
                // With no callback the valid result is simply discarded.
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HdAdData hdAdData = new HdAdData(bean, callback);
                            callback.onSuccess(hdAdData);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(callback, error.getMessage());
            }
        });
    }

    /**
     * Logs every failure even without a callback, then delivers onFail on the UI thread, matching
     * the success path.
     */
    private void notifyError(final HdAdCallback callback, String errorMsg) {
        LogUtils.logi(null, errorMsg);
        if (callback == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFail(errorMsg);
            }
        });
    }

    // 点击上报
    public void reportClick(String clickUrl) {
        if (TextUtils.isEmpty(clickUrl)) {
            return;
        }

        // Volley method 0 is GET; the empty JSON object goes along as the body.
        NetRequestQueue.getRequestQueue(appContext)
                .add(new JsonObjectRequest(0, clickUrl, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.logi(TAG, "互动广告点击的埋点上传成功");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.logi(TAG, "互动广告点击的埋点上传失败 : " + error.getMessage());
            }
        }));
    }


}
