package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 从 loader 看出它是哪类广告：视频类 loader 是激励视频，其余算其他
 */
public class AdSourceTypeHelper {

    public static AdSourceType fromLoader(AdLoader loader) {
        // A null loader counts as OTHER.
        return loader != null && loader.isVideo() ? AdSourceType.REWARD_VIDEO : AdSourceType.OTHER;
    }
}
