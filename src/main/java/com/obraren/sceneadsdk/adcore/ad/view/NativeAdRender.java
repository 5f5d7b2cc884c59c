package com.obraren.sceneadsdk.adcore.ad.view;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 把原生广告的素材绑定到一个广告样式上
 */
public interface NativeAdRender {

    /**
     * Fills this ad style's views with the given ad's material.
     */
    void bindNativeAdData(NativeAd<?> nativeAd);
}
