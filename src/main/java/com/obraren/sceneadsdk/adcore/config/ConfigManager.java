package com.obraren.sceneadsdk.adcore.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetRequestListener;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * SDK 全局配置：{@link #requestConfig} 向配置服务请求，成功后留在内存里由 {@link #getConfigBean()} 取。
 */
public class ConfigManager {

    private static final String TAG = "ConfigManager";
    private static final String CONFIG_SERVICE = "scenead_config_service";
    private static final String CONFIG_PATH = "/api/sdkConfig/config";

    /**
     * volatile, so another thread reading the field in the double-checked creation below sees a
     * fully built instance.
     */
    private static volatile ConfigManager sInstance;

    private final Context mContext;
    private volatile ConfigBean mConfigBean;

    private ConfigManager(Context context) {
        // Only the application context is kept, so the singleton never holds an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * The context from the first call is the one used; contexts passed later are ignored.
     */
    public static ConfigManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 最近一次请求到的配置，还没有请求成功时是 null
     */
    public ConfigBean getConfigBean() {
        return mConfigBean;
    }

    /**
     * 请求配置，成功时 listener.onSuccess 收到 ConfigBean
     */
    public void requestConfig(NetRequestListener listener) {
        NetRequest.requestBuilder(mContext)
                .url(NetUrlUtils.getUrl(NetUrlUtils.getHost(), CONFIG_SERVICE, CONFIG_PATH))
                .method(Request.Method.GET)
                .success(response -> {
                    ConfigBean configBean = null;
                    try {
                        // A parse exception is logged and then handled the same way as a null
                        // result.
                        configBean = JSON.parseObject(response.toString(), ConfigBean.class);
                    } catch (Exception e) {
                        LogUtils.loge(TAG, e);
                    }
                    // A failed parse leaves the previously stored config in place.
                    if (configBean == null) {
                        if (listener != null) {
                            listener.onFail("配置解析失败");
                        }
                        return;
                    }
                    // The config is stored before the listener runs, so getConfigBean() already
                    // returns it inside onSuccess.
                    mConfigBean = configBean;
                    if (listener != null) {
                        listener.onSuccess(configBean);
                    }
                })
                .fail(error -> {
                    if (listener != null) {
                        // The listener receives the error only as its string form.
                        listener.onFail(String.valueOf(error));
                    }
                })
                .build()
                .request();
    }
}
