package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 各模块的服务：模块用 {@link #registerService} 登记实现，其他模块用 {@link #getService} 取。
 * ISdkConfigService 和 IModuleSceneAdService 没有登记时给出默认实现；其他服务没有登记时 getService 返回 null。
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
