package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

import unnamed.HdAdCallback;

/**
 * 拿到的互动广告：规则和请求它的回调
 */
public class HdAdData {

    /**
     * Both fields are final, so the rule and its callback stay paired for this object's life.
     */
    private final HdAdBean hdAdBean;
    private final HdAdCallback callback;

    public HdAdData(HdAdBean hdAdBean, HdAdCallback callback) {
        this.hdAdBean = hdAdBean;
        this.callback = callback;
    }

    public HdAdBean getHdAdBean() {
        return hdAdBean;
    }
}
