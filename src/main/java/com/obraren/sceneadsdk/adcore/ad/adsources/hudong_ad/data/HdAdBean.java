package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

/**
 * 互动广告的规则，接口 adInteract/config 的 adInteractRuleDto（fastjson 解析）
 */
public class HdAdBean {

    /** 点击后打开的路由 json */
    private String jumpProtocol;

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    /**
     * Stored as received. It is null until set, and the json is not parsed here.
     */
    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }
}
