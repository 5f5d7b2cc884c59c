package com.obraren.sceneadsdk.adcore.core.launch.strategy.data;

import java.io.Serializable;

/**
 * 路由 commonad_download 的参数：要打开或下载的应用
 */
public class CommonAdDownloadInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so any change to the fields changes the computed one, and
     * older serialized copies will not read back.
     */
    private String packageName;
    private String downloadUrl;
    private String appName;
    /** 未安装时先跳应用市场 */
    private boolean jumpMarket;
    /** 非静默下载：先弹框确认，下载时显示通知 */
    private boolean needNotify;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isJumpMarket() {
        return jumpMarket;
    }

    public void setJumpMarket(boolean jumpMarket) {
        this.jumpMarket = jumpMarket;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }
}
