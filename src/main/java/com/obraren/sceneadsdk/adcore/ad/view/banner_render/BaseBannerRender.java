package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 广告样式里大图区域的渲染：把原生广告的图片或平台渲染好的 view 放进样式的图片容器
 */
public abstract class BaseBannerRender {

    /**
     * Both renders here return without change when given a null ad.
     */
    public abstract void bindAd(NativeAd<?> ad);
}
