package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 各模块的服务：模块用 {@link #registerService} 登记实现，其他模块用 {@link #getService} 取。
 * 没有登记的服务给出默认实现，所以 getService 不返回 null。
 */
public class ServiceManager {

    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    static {
        sServices.put(ISdkConfigService.class, (ISdkConfigService) () -> null);
        sServices.put(IModuleSceneAdService.class, new IModuleSceneAdService() {
            @Override
            public String getPrdId() {
                return SceneAdSdk.getPrdid();
            }

            @Override
            public String getMidInfoDeviceId() {
                return SceneAdSdk.getDeviceId(SceneAdSdk.getApplication());
            }
        });
    }

    public static synchronized <T> void registerService(Class<T> serviceClass, T service) {
        sServices.put(serviceClass, service);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> serviceClass) {
        return (T) sServices.get(serviceClass);
    }
}
