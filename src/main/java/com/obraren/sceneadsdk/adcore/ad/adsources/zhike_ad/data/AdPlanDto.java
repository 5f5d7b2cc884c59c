package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import java.io.Serializable;

/**
 * 直客广告计划，接口 common-ad/plan 下发（fastjson 解析）
 */
public class AdPlanDto implements Serializable {

    private String resourceId;
    private MaterialDto materialDto;
    private OriginAdInfo originAdInfo;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public MaterialDto getMaterialDto() {
        return materialDto;
    }

    public void setMaterialDto(MaterialDto materialDto) {
        this.materialDto = materialDto;
    }

    public OriginAdInfo getOriginAdInfo() {
        return originAdInfo;
    }

    public void setOriginAdInfo(OriginAdInfo originAdInfo) {
        this.originAdInfo = originAdInfo;
    }
}
