package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import java.io.Serializable;

/**
 * 直客广告计划，接口 common-ad/plan 下发（fastjson 解析）
 */
public class AdPlanDto implements Serializable {

    /**
     * Fields absent from the response keep Java defaults: null for objects, 0 for the second
     * counts and money, and false for the flags.
     */
    private String resourceId;
    private MaterialDto materialDto;
    private OriginAdInfo originAdInfo;
    /** 计划 id */
    private String id;
    /** 素材库 id */
    private String libraryId;
    /** 跳转协议和下载的应用 */
    private ResourceDto resourceDto;
    /** 是否是下载类广告 */
    private boolean download;
    /** 激励信息流：看满多少秒发奖励 */
    private int awardTime;
    /** 激励视频：播完后多少秒才能关闭 */
    private int closeDelayTime;
    /** 播放多少秒后可以跳过 */
    private int skipTime;
    /** 播完后是否显示结果页 */
    private boolean showResultView;
    /** 结果页红包金额（元） */
    private int resultRewardMoney;
    /** 本地填写：用在哪种广告（统计里的 ad_type），不是接口下发的 */
    private String useWith;

    /**
     * Accessors follow bean naming. Renaming one changes the JSON property it maps to.
     */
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public ResourceDto getResourceDto() {
        return resourceDto;
    }

    public void setResourceDto(ResourceDto resourceDto) {
        this.resourceDto = resourceDto;
    }

    /**
     * The boolean getter is named isDownload, so under bean naming it maps to the property
     * "download", not "isDownload".
     */
    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public int getAwardTime() {
        return awardTime;
    }

    /**
     * No range check: 0 or negative values pass through as sent.
     */
    public void setAwardTime(int awardTime) {
        this.awardTime = awardTime;
    }

    public int getCloseDelayTime() {
        return closeDelayTime;
    }

    public void setCloseDelayTime(int closeDelayTime) {
        this.closeDelayTime = closeDelayTime;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public boolean isShowResultView() {
        return showResultView;
    }

    public void setShowResultView(boolean showResultView) {
        this.showResultView = showResultView;
    }

    public int getResultRewardMoney() {
        return resultRewardMoney;
    }

    /**
     * Whole yuan in an int, so an amount like 0.5 yuan can't be held.
     */
    public void setResultRewardMoney(int resultRewardMoney) {
        this.resultRewardMoney = resultRewardMoney;
    }

    /**
     * Null after parsing until the caller sets it, since the response never carries it.
     */
    public String getUseWith() {
        return useWith;
    }

    public void setUseWith(String useWith) {
        this.useWith = useWith;
    }
}
