package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import java.io.Serializable;

/**
 * 直客广告所在的原广告位信息，统计时带上
 */
public class OriginAdInfo implements Serializable {

    /**
     * All five fields stay null until their setters run. Nothing here checks them or gives them
     * defaults, so readers of a fresh instance must handle null.
     */
    private String adPlacement;
    private String adSource;
    private String ad_source_id;
    private String ad_style;
    private String adType; // 原广告位的广告类型

    public String getAdPlacement() {
        return adPlacement;
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    /**
     * The accessor names mirror the snake_case fields ad_source_id and ad_style exactly.
     * Bean-style mapping pairs accessors with fields by name, so rename both sides together.
     */
    public String getAd_source_id() {
        return ad_source_id;
    }

    public void setAd_source_id(String ad_source_id) {
        this.ad_source_id = ad_source_id;
    }

    public String getAd_style() {
        return ad_style;
    }

    public void setAd_style(String ad_style) {
        this.ad_style = ad_style;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
