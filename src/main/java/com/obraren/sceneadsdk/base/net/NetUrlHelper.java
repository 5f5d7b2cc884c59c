package com.obraren.sceneadsdk.base.net;

/**
 * SDK 服务端地址和接口地址，同 {@link NetUrlUtils}
 */
public class NetUrlHelper {

    public static String getHost() {
        return NetUrlUtils.getHost();
    }

    public static String buildUrl(String host, String serviceName, String path) {
        return NetUrlUtils.getUrl(host, serviceName, path);
    }
}
