package com.obraren.sceneadsdk.base.services;

/**
 * SDK 配置服务
 */
public interface ISdkConfigService {

    /**
     * 用户所在城市，统计的 user_location
     */
    String getCity();
}
