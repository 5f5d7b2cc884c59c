package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 按广告源找到该平台的 loader 工厂，由工厂按广告类型建 loader。
 * 每个平台的工厂在各自的平台模块里，只有打进包里的模块才找得到，所以按类名查找；
 * 找不到工厂或工厂不认识这个广告类型时返回 null，AdWorker 跳过这个广告源。
 */
public class AdLoaderCreator {

    private static final String TAG = "AdLoaderCreator";

    /** 广告源 -> 工厂类 */
    private static final Map<String, String> FACTORIES = new HashMap<>();

    static {
        // Classes are named as strings, so a platform module missing from the build only makes
        // lookup return null.
        FACTORIES.put("CSJ", "unnamed.CsjLoaderFactory");
        FACTORIES.put("CSJMediation", "unnamed.CsjMediationLoaderFactory");
        FACTORIES.put("GDT", "unnamed.AdLoaderFactory3");
        FACTORIES.put("baidu", "unnamed.AdLoaderFactory6");
        FACTORIES.put("KuaiShou", "unnamed.AdLoaderFactory7");
        FACTORIES.put("Klein", "unnamed.AdLoaderFactory4");
        // "commonad" and "HuDong" map to one class and share one cached method.
        FACTORIES.put("commonad", "unnamed.AdLoaderFactory");
        FACTORIES.put("HuDong", "unnamed.AdLoaderFactory");
        FACTORIES.put("Sigmob", "unnamed.SigmobLoaderFactory");
    }

    /**
     * Caches by class name, including null for classes not found, so a failed lookup is not
     * retried.
     */
    private static final Map<String, Method> sCreateMethods = new HashMap<>();

    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                        IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        // source must be non-null; its type selects the factory.
        Method createMethod = getCreateMethod(source.getSourceType());
        if (createMethod == null) {
            LogUtils.logw(TAG, "no loader factory for source " + source.getSourceType());
            return null;
        }
        try {
            // The null receiver means createLoader must be static; any reflection or factory
            // exception yields null.
            return (AdLoader) createMethod.invoke(null, context, source, item, adListener, params, sceneAdId);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            return null;
        }
    }

    /**
     * synchronized, because the cache is a plain HashMap shared across callers.
     */
    private static synchronized Method getCreateMethod(String sourceType) {
        String factory = FACTORIES.get(sourceType);
        if (factory == null) {
            return null;
        }
        if (sCreateMethods.containsKey(factory)) {
            return sCreateMethods.get(factory);
        }
        Method method = null;
        try {
            method = Class.forName(factory).getMethod("createLoader", Context.class, AdSource.class,
                    PositionConfigBean.PositionConfigItem.class, IAdListener.class, AdWorkerParams.class, String.class);
        } catch (Exception e) {
            LogUtils.logw(TAG, "loader factory " + factory + " not found");
        }
        sCreateMethods.put(factory, method);
        return method;
    }
}
