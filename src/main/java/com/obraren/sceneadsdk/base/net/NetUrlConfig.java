package com.obraren.sceneadsdk.base.net;

/**
 * SDK 服务端地址，同 {@link NetUrlUtils#getBaseHost()}
 */
public class NetUrlConfig {

    public static String getBaseHost() {
        return NetUrlUtils.getBaseHost();
    }
}
