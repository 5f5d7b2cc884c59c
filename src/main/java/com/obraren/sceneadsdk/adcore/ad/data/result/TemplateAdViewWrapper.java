package com.obraren.sceneadsdk.adcore.ad.data.result;

import unnamed.TemplateAdView;

/**
 * 平台包在模板广告 view 外面的一层（AdLoader.wrapperRender）
 */
public class TemplateAdViewWrapper implements TemplateAdView {

    /**
     * Held for the wrapped view; this class adds no behaviour of its own.
     */
    private final TemplateAdView templateAdView;

    public TemplateAdViewWrapper(TemplateAdView templateAdView) {
        this.templateAdView = templateAdView;
    }
}
