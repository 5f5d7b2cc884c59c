/*
 * Shared base for the TT ad loaders. The constructor reads the position's module flag once. The
 * class then builds AdSlot requests keyed by positionId and hands TTAdNative instances to the
 * subclasses' loadAfterInit. createAdSlot chooses between the default slot and the module slot,
 * which differ only in that the module slot adds an express view size.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

/**
 * 穿山甲广告加载器基类
 */
public abstract class CsjLoaderBase extends AdLoader {

    /**
     * Fixed at construction. The constructor calls isUseModule on positionConfig, so
     * positionConfig must not be null.
     */
    private boolean useModule;

    protected CsjLoaderBase(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adRequestId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
        useModule = positionConfig.isUseModule();
    }

    /**
     * 创建通用的AdSlot
     */
    protected AdSlot createAdSlot() {
        // With the module flag set, the slot also carries a 500x500 express view size.
        if (useModule) {
            return createModuleAdSlot();
        } else {
            return createDefaultAdSlot();
        }
    }

    /**
     * Asks for one ad, with deep links, a 1080x1920 image and orientation 1. The user id joins the
     * product id and the Android id with a colon, so product id A and device id B give "A:B".
     */
    AdSlot createDefaultAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(positionId)
                // 是否支持 DeepLink
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(String.format("%s:%s", SceneAdSdk.getPrdid(), Machine.getAndroidId(application)))
                .setOrientation(1)
                .build();
    }

    AdSlot createModuleAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(positionId)
                // 是否支持 DeepLink
                .setSupportDeepLink(true)
                .setAdCount(1)
                // 广告的尺寸
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID(String.format("%s:%s", SceneAdSdk.getPrdid(), Machine.getAndroidId(application)))
                .setOrientation(1)
                .build();
    }

    /**
     * 创建TTAdNative
     */
    TTAdNative createAdNative2() {
        // Calls createAdNative on the SDK ad manager with this loader's context on every call;
        // nothing is cached here.
        return TTAdSdk.getAdManager()
                .createAdNative(context);
    }
}
