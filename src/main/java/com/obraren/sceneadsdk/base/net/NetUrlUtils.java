package com.obraren.sceneadsdk.base.net;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * SDK 服务端地址。地址依次取自系统属性 {@value #HOST_PROPERTY}（本地替身、测试用）
 * 和 SceneAdParams 的 netHost，结尾总带 "/"。
 */
public class NetUrlUtils {

    public static final String HOST_PROPERTY = "scenead.host";

    public static String getHost() {
        return getBaseHost();
    }

    public static String getBaseHost() {
        String host = System.getProperty(HOST_PROPERTY);
        if (TextUtils.isEmpty(host)) {
            SceneAdParams params = SceneAdSdk.getParams();
            host = params != null ? params.getNetHost() : null;
        }
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * host + 服务名 + 接口路径，如 getUrl(getHost(), "scenead_config_service", "/api/...")
     */
    public static String getUrl(String host, String serviceName, String path) {
        return host + serviceName + path;
    }

    /**
     * 同 {@link #getUrl(String, String, String)}
     */
    public static String buildUrl(String host, String serviceName, String path) {
        return getUrl(host, serviceName, path);
    }
}
