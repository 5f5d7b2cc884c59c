package com.obraren.sceneadsdk.adcore.ad.source;

/**
 * 广告源（广告平台），如 "Klein"、"baidu"、"KuaiShou"。由广告位配置里的平台名创建，
 * 工厂按 {@link #getSourceType()} 选出该平台的 loader。
 */
public class AdSource {

    private final String sourceType;
    /** 聚合平台（如 CSJMediation）实际出广告的平台，加载成功后由 loader 设置 */
    private String realSourceType;

    public AdSource(String sourceType) {
        // A null platform name becomes empty, so getSourceType() never returns null.
        this.sourceType = sourceType != null ? sourceType : "";
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getRealSourceType() {
        // Until a loader sets the real platform, this falls back to the configured one.
        return realSourceType != null ? realSourceType : sourceType;
    }

    public void setRealSourceType(String realSourceType) {
        this.realSourceType = realSourceType;
    }
}
