package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SDK 的 JSON 请求，走 Volley：
 * NetRequest.requestBuilder(ctx).url(url).method(Request.Method.GET).json(body).success(...).fail(...).build().request()。
 * 回调在主线程；请求带上 app 的请求头（SceneAdSdk.getRequestHeader），不走 Volley 的缓存。
 */
public class NetRequest {

    private static final String TAG = "NetRequest";
    /**
     * 10 s, the only timeout, since retries are off.
     */
    private static final int TIMEOUT_MS = 10000;

    private final Context mContext;
    private final String mUrl;
    private final int mMethod;
    private final JSONObject mJson;
    private final Response.Listener<JSONObject> mSuccess;
    private final Response.ErrorListener mFail;

    private NetRequest(Builder builder) {
        mContext = builder.context;
        mUrl = builder.url;
        mMethod = builder.method;
        mJson = builder.json;
        mSuccess = builder.success;
        mFail = builder.fail;
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Same as requestBuilder.
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Each call queues a new request, so calling it twice sends twice.
     */
    public void request() {
        LogUtils.logi(TAG, "request " + mUrl);
        // A null mJson sends no body. Volley parses the response into a JSONObject and reports a
        // parse failure through the error listener.
        JsonObjectRequest request = new JsonObjectRequest(mMethod, mUrl, mJson,
                response -> {
                    if (mSuccess != null) {
                        mSuccess.onResponse(response);
                    }
                },
                error -> {
                    LogUtils.logw(TAG, "request failed " + mUrl + " : " + error);
                    if (mFail != null) {
                        mFail.onErrorResponse(error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                JSONObject header = SceneAdSdk.getRequestHeader();
                Iterator<String> keys = header.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    headers.put(key, header.optString(key));
                }
                return headers;
            }
        };
        // Together with setUseCaches(false) in the network layer, responses are never served from
        // cache.
        request.setShouldCache(false);
        // Zero retries with backoff 1 means one attempt that times out after 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        NetRequestQueue.getRequestQueue(mContext).add(request);
    }

    public static class Builder {

        private final Context context;
        private String url;
        /**
         * Stays GET unless method() is called.
         */
        private int method = com.android.volley.Request.Method.GET;
        private JSONObject json;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public Builder fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
