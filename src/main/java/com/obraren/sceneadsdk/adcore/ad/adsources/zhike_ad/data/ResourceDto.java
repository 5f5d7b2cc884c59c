package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import java.io.Serializable;

/**
 * 直客广告的资源：点击后的跳转协议（路由 json）和要下载的应用包名
 */
public class ResourceDto implements Serializable {

    /**
     * launch holds the routing JSON as a raw string. It is not parsed here and may be null.
     */
    private String launch;
    private String packageName;

    public String getLaunch() {
        return launch;
    }

    public void setLaunch(String launch) {
        this.launch = launch;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
